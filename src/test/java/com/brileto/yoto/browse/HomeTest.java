/*
 * Exercises the customer's MainActivity: its home lists, the line and manager catalogues behind
 * the radio buttons, the city, sort and date popups, and search. Tests change the seeded Store
 * directly to shape what the server answers, then drive the screens with clicks, editor actions
 * and synthetic pull gestures. The static list helpers, which DetailTest also uses, wait until a
 * RecyclerView shows a given number of children before returning it. pull waits for the loading
 * dialog to close, so assertions after it see the new page.
 */
package com.brileto.yoto.browse;

import static com.brileto.yoto.manager.Screens.click;
import static com.brileto.yoto.manager.Screens.next;
import static com.brileto.yoto.manager.Screens.texts;
import static com.brileto.yoto.manager.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;

import com.brileto.yoto.R;
import com.brileto.yoto.SettleAfterEach;
import com.brileto.yoto.TestServer;
import com.brileto.yoto.account.Screens;
import com.brileto.yoto.mainpage.activity.CompletedTriplineActivity;
import com.brileto.yoto.mainpage.activity.MainActivity;
import com.brileto.yoto.mainpage.activity.SearchActivity;
import com.brileto.yoto.manager.activity.ManagerCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.server.Store;

/** The customer's home (C1), the line catalogue (C2), the manager catalogue (C3) and search (C4). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends SettleAfterEach {
    /**
     * The seeded store that TestServer answers from; a test inserts rows here before the screen
     * asks for them.
     */
    private Store store;
    private Activity main;

    @Before
    public void setUp() {
        Screens.freshEventBus();
        store = TestServer.seeded();
        TestServer.signIn("13800000002");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Searches from the decor view, so it finds the first view with this id anywhere in the
     * activity.
     */
    static RecyclerView list(Activity a, int id, int count) {
        return list(a.getWindow().getDecorView(), id, count);
    }

    /**
     * findViewById returns the first match in tree order, so callers pass a narrower root when an
     * id repeats. Screens.await blocks until the list shows count children, so callers can index
     * rows without racing the load.
     */
    static RecyclerView list(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        com.brileto.yoto.manager.Screens.await(list, count);
        return list;
    }

    /** A finger pulls the refresh layout down (dy > 0: refresh) or up (dy < 0: load more). */
    public static void pull(View layout, float dy) {
        // A 100000 px scroll is far more than any list's height, so the list sits at its end,
        // where an upward drag means load more.
        if (dy < 0) { // the list is scrolled to its end first
            ((android.view.ViewGroup) layout).getChildAt(0).scrollBy(0, 100000);
        }
        // One gesture sharing down time t: down at y 600, two moves to 600 + dy, then up there 30
        // ms later. With dy = -400 the finger goes from 600 up to 200.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 600 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 600 + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 600 + dy, 0));
        // the request it sends has its answer when its loading dialog is gone
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeShowsLinesGuidesMyRequestAndCompletedTripsAndItsMoreLinks() {
        // Each list waits for the shown number of rows before its texts are checked.
        assertTrue(texts(list(main, R.id.recycle_view_schema, 3)).contains("杭州西湖乌镇三日游"));
        assertTrue(texts(list(main, R.id.recycle_view_manager, 1)).contains("李向导"));
        assertTrue(texts(list(main, R.id.recy_orders, 1)).contains("上海"));
        assertEquals(View.GONE, main.findViewById(R.id.banner_pics).getVisibility());
        assertTrue(texts(list(main, R.id.recycle_view_completed_tripline, 1)).contains("厦门鼓浪屿两日游"));

        click(main.findViewById(R.id.re_more_completed));
        CompletedTriplineActivity completed = next(CompletedTriplineActivity.class);
        assertTrue(texts(list(completed, R.id.recycle_view, 1)).contains("厦门鼓浪屿两日游"));

        // The manager "more" link switches the home's own radio tab rather than starting an
        // activity.
        click(main.findViewById(R.id.re_more_manager));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_manager)).isChecked());
        assertTrue(texts(list(main, R.id.recy_managers, 1)).contains("李向导"));
        click(main.findViewById(R.id.rb_tripline));
        click(main.findViewById(R.id.re_more_theme));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_theme)).isChecked());
    }

    @Test
    public void catalogueSortsAndEachNewFilterStartsAgainAtPageOne() {
        // Checking rb_theme puts the line catalogue in home_main_container, and its views are
        // looked up under that container.
        click(main.findViewById(R.id.rb_theme));
        View catalogue = main.findViewById(R.id.home_main_container);
        RecyclerView grid = list(catalogue, R.id.recycle_view, 3);
        click(catalogue.findViewById(R.id.re_default_sort));
        // The sort choices live in a popup window outside the activity's view tree, so they are
        // searched from the latest popup's content view.
        View sorts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(sorts.findViewById(R.id.text_browse_sort));
        TestServer.await(() -> texts(grid.getChildAt(0)).contains("云南大理丽江五日游"));
        assertTrue(texts(grid.getChildAt(0)).contains("云南大理丽江五日游"));

        // a page further down, then a city: the filtered list replaces the grid (F14)
        pull(catalogue.findViewById(R.id.refresh_layout), -400);
        click(catalogue.findViewById(R.id.re_city_sort));
        View cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Region, province and district sit in recyclerView1, 2 and 3. Each column is filled only
        // after the pick before it, so each one is awaited before its name is clicked.
        for (String name : new String[]{"华东", "浙江省", "杭州"}) {
            RecyclerView column = cities.findViewById(name.equals("华东") ? R.id.recyclerView1
                    : name.equals("浙江省") ? R.id.recyclerView2 : R.id.recyclerView3);
            com.brileto.yoto.manager.Screens.await(column, 1);
            click(views(column, name).get(0));
        }
        // The adapter count is awaited before the children, since the adapter changes before the
        // grid lays out the new row.
        TestServer.await(() -> grid.getAdapter().getItemCount() == 1);
        com.brileto.yoto.manager.Screens.await(grid, 1);
        // The single row's texts in view order: title, places, then price per person.
        assertEquals("[杭州西湖乌镇三日游, 乌镇/绍兴, ￥1280.0/人]", texts(grid).toString());

        // again a page further down, then a date range in next month, when no line leaves
        pull(catalogue.findViewById(R.id.refresh_layout), -400);
        click(catalogue.findViewById(R.id.re_time_sort));
        // The date picker is another popup; its month list needs two children, so child 1 can be
        // used.
        RecyclerView months = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pickerView);
        com.brileto.yoto.manager.Screens.await(months, 2);
        // Tapping day 1 then day 28 in that month gives the range, and the grid's adapter has to
        // drop to zero items.
        click(views(months.getChildAt(1), "1").get(0));
        click(views(months.getChildAt(1), "28").get(0));
        TestServer.await(() -> grid.getAdapter().getItemCount() == 0);
        assertEquals(0, grid.getAdapter().getItemCount());
    }

    @Test
    public void cityPickerEmptiesItsDistrictsWhenAnotherRegionIsPicked() {
        click(main.findViewById(R.id.rb_theme));
        click(main.findViewById(R.id.home_main_container).findViewById(R.id.re_city_sort));
        View cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView regions = cities.findViewById(R.id.recyclerView1);
        // Seven region rows are awaited before picking one.
        com.brileto.yoto.manager.Screens.await(regions, 7);
        click(views(regions, "华东").get(0));
        RecyclerView provinces = cities.findViewById(R.id.recyclerView2);
        com.brileto.yoto.manager.Screens.await(provinces, 1);
        click(views(provinces, "浙江省").get(0));
        RecyclerView districts = cities.findViewById(R.id.recyclerView3);
        com.brileto.yoto.manager.Screens.await(districts, 1);
        // Picking another region after a province has filled the districts must leave the district
        // adapter empty.
        click(views(regions, "华南").get(0));
        assertEquals(0, districts.getAdapter().getItemCount());
    }

    @Test
    public void managerCatalogueOpensTheManagersCentre() {
        click(main.findViewById(R.id.rb_manager));
        View catalogue = main.findViewById(R.id.home_main_container);
        RecyclerView managers = list(catalogue, R.id.recy_managers, 1);
        // A pull down refreshes and a pull up loads more; the count stays 1, so neither one
        // repeats or drops the single manager.
        pull(catalogue.findViewById(R.id.refresh_layout), 400);
        pull(catalogue.findViewById(R.id.refresh_layout), -400);
        assertEquals(1, managers.getAdapter().getItemCount());
        click(managers.getChildAt(0));
        ManagerCenterActivity centre = next(ManagerCenterActivity.class);
        // The centre receives the manager's id and name as intent extras.
        assertEquals("100000000000001", centre.getIntent().getStringExtra("managerId"));
        assertEquals("李向导", centre.getIntent().getStringExtra("managerName"));
    }

    @Test
    public void searchShowsHotAndRecentTagsAndPagesOfResults() {
        // Six copies of the seeded line, each without its id so the store assigns a new one, and
        // each with its own title containing the search word.
        for (int i = 1; i <= 6; i++) {
            Map<String, Object> line = new LinkedHashMap<>(store.lines().get("150674448307066"));
            line.remove("id");
            line.put("title", "杭州第" + i + "游");
            store.insert("lines", line);
        }
        click(main.findViewById(R.id.image_search));
        SearchActivity search = next(SearchActivity.class);
        TestServer.await(() -> texts(search.findViewById(R.id.flow_hot_search)).contains("李向导"));
        assertTrue(texts(search.findViewById(R.id.flow_hot_search)).contains("云南大理丽江五日游"));

        EditText box = search.findViewById(R.id.edit_search);
        shadowOf(search).setCurrentFocus(box); // the field the user typed in; Robolectric does not track it
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // nothing typed: the quick panel stays
        assertEquals(View.VISIBLE, search.findViewById(R.id.re_quick_search).getVisibility());

        box.setText("杭州");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With the copies and the seeded line there are seven lines, plus a manager, who is
        // awaited among the results after page two.
        RecyclerView result = list(search, R.id.recy_result, 7);
        assertEquals(7, result.getAdapter().getItemCount()); // 6 lines and 李向导 of 杭州
        // Page two adds one row, 7 + 1 = 8; a jump to page three would show something else.
        pull(search.findViewById(R.id.refresh_layout), -400); // page 2, not page 3 (F13)
        assertEquals(8, result.getAdapter().getItemCount());
        com.brileto.yoto.manager.Screens.await(result, 8);
        assertTrue(texts(result).contains("李向导"));

        // a newer line, then a pull down: a tap on the new first row opens that row's line
        Map<String, Object> newest = new LinkedHashMap<>(store.lines().get("150674448307066"));
        newest.remove("id");
        newest.put("title", "杭州新线");
        // A createTime above the seeded lines' so this copy sorts first; store.insert gives the
        // map its id, which the tap is checked against.
        newest.put("createTime", 1900000000000L);
        store.insert("lines", newest);
        // Pulling down reloads page one, so seven children show again with the newest line at the
        // top.
        pull(search.findViewById(R.id.refresh_layout), 400);
        com.brileto.yoto.manager.Screens.await(result, 7);
        assertTrue(texts(result.getChildAt(0)).contains("杭州新线"));
        click(result.getChildAt(0));
        assertEquals(newest.get("id"), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getStringExtra("tripid"));

        // An empty search brings the quick panel back, where the earlier word is now a recent tag
        // that text_clear removes.
        box.setText("");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(texts(search.findViewById(R.id.flow_recent_search)).contains("杭州"));
        click(search.findViewById(R.id.text_clear));
        assertEquals(0, texts(search.findViewById(R.id.flow_recent_search)).size());
    }
}
