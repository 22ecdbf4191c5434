/*
 * Checks collecting trip lines and managers from the home lists, the theme and manager catalogues,
 * the line detail and the manager centre, and the My collection screen with its delete
 * confirmation. Each test seeds the server and builds MainActivity in setUp, then uses
 * HomeTest.list to wait for a list with enough rows before tapping a row's collect icon. While
 * logged out, the tap must start the login screen instead. After TestServer.signIn the same taps
 * add or remove rows in the Store's lineCollections and supplierCollections tables, and awaitRows
 * waits on those rows before each check.
 */
package com.brileto.yoto.browse;

import static com.brileto.yoto.browse.HomeTest.list;
import static com.brileto.yoto.manager.Screens.click;
import static com.brileto.yoto.manager.Screens.count;
import static com.brileto.yoto.manager.Screens.next;
import static com.brileto.yoto.manager.Screens.texts;
import static com.brileto.yoto.manager.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brileto.yoto.R;
import com.brileto.yoto.SettleAfterEach;
import com.brileto.yoto.TestServer;
import com.brileto.yoto.account.Screens;
import com.brileto.yoto.linedetail.activity.TriplineDetailActivity;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.mainpage.activity.MainActivity;
import com.brileto.yoto.manager.activity.ManagerCenterActivity;
import com.brileto.yoto.mecenter.activity.LoginRegisterActivity;
import com.brileto.yoto.mecenter.activity.MyCollectionActivity;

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

/** Collecting lines (C5) and managers (C6) where the app offers it, and my collection (C7). */
@RunWith(RobolectricTestRunner.class)
public class CollectTest extends SettleAfterEach {
    /**
     * Seeded user ids: the user the tests sign in and the manager they collect.
     */
    private static final String ME = "100000000000002";
    private static final String MANAGER = "100000000000001";
    /**
     * Seeded trip line ids, used as tripLineId in collection rows.
     */
    private static final String XIHU = "150674448307066";
    private static final String BEIJING = "150675945781427"; // first of the hot lines, the newest
    private Store store;
    private Activity main;

    @Before
    public void setUp() {
        Screens.freshEventBus();
        store = TestServer.seeded();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Waits until the table has n rows, then lets the app handle the server's answer, so the next
     * tap sees the row's new collected state; the assert fails if n is never reached.
     */
    private void awaitRows(Map<String, Map<String, Object>> table, int n) {
        TestServer.await(() -> table.size() == n);
        TestServer.settle(); // the server has the row: let the app take its answer too (the row's collected flag)
        assertEquals(n, table.size());
    }

    @Test
    public void lineIsCollectedFromHomeDetailAndCatalogueOnceLoggedIn() {
        // Logged out, the collect icon on the first home line starts the login screen.
        RecyclerView lines = list(main, R.id.recycle_view_schema, 3);
        click(lines.getChildAt(0).findViewById(R.id.image_collec));
        next(LoginRegisterActivity.class);

        TestServer.signIn("13800000002");
        // The list is taken again after signing in, and the same icon now adds one collection row
        // for the first hot line.
        click(list(main, R.id.recycle_view_schema, 3).getChildAt(0).findViewById(R.id.image_collec));
        awaitRows(store.lineCollections(), 1);
        assertEquals(1, count(store.lineCollections(), "tripLineId", BEIJING));

        click(list(main, R.id.recycle_view_schema, 3).getChildAt(0));
        TriplineDetailActivity detail = next(TriplineDetailActivity.class);
        // The detail fills in through fragments, so the test waits for the line's title before
        // tapping collect.
        TestServer.await(() -> texts(detail.findViewById(R.id.frame_fragments)).contains("北京经典四日游"));
        assertEquals("收藏成功", Screens.tapForToast(detail, R.id.image_collection));
        // Collecting and then uncollecting on the detail leaves the table empty.
        assertEquals("取消收藏成功", Screens.tapForToast(detail, R.id.image_collection));
        awaitRows(store.lineCollections(), 0);

        // In the theme catalogue, the second row's icon collects under the signed-in user.
        click(main.findViewById(R.id.rb_theme));
        RecyclerView grid = list(main.findViewById(R.id.home_main_container), R.id.recycle_view, 3);
        click(grid.getChildAt(1).findViewById(R.id.image_collec));
        awaitRows(store.lineCollections(), 1);
        assertEquals(ME, store.lineCollections().values().iterator().next().get("userId"));
    }

    @Test
    public void catalogueCollectedUnderAnotherSortShowsTheDefaultSortItReloadsIn() {
        TestServer.signIn("13800000002");
        click(main.findViewById(R.id.rb_theme));
        View catalogue = main.findViewById(R.id.home_main_container);
        RecyclerView grid = list(catalogue, R.id.recycle_view, 3);
        // Choosing the browse sort from the popup reorders the grid, and the wait holds until the
        // expected line is first.
        click(catalogue.findViewById(R.id.re_default_sort));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.text_browse_sort));
        TestServer.await(() -> texts(grid.getChildAt(0)).contains("云南大理丽江五日游"));
        click(grid.getChildAt(0).findViewById(R.id.image_collec));
        awaitRows(store.lineCollections(), 1);
        // After collecting, the sort label reads the default sort, the order the catalogue reloads
        // in.
        assertEquals("默认排序", ((TextView) catalogue.findViewById(R.id.text_default_sort)).getText().toString());

        // the sort by views is taken again
        click(catalogue.findViewById(R.id.re_default_sort));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.text_browse_sort));
        TestServer.await(() -> texts(grid.getChildAt(0)).contains("云南大理丽江五日游"));
        assertTrue(texts(grid.getChildAt(0)).contains("云南大理丽江五日游"));
    }

    @Test
    public void managerIsCollectedFromHomeCatalogueAndCentre() {
        // Logged out, the home manager list's collect icon also starts the login screen.
        click(list(main, R.id.recycle_view_manager, 1).getChildAt(0).findViewById(R.id.image_collec));
        next(LoginRegisterActivity.class);

        TestServer.signIn("13800000002");
        click(list(main, R.id.recycle_view_manager, 1).getChildAt(0).findViewById(R.id.image_collec));
        awaitRows(store.supplierCollections(), 1);
        assertEquals(1, count(store.supplierCollections(), "bscId", MANAGER));

        click(main.findViewById(R.id.rb_manager));
        RecyclerView managers = list(main.findViewById(R.id.home_main_container), R.id.recy_managers, 1);
        click(managers.getChildAt(0).findViewById(R.id.image_collec)); // shown collected: uncollects
        awaitRows(store.supplierCollections(), 0);

        // Opening that manager's centre from the catalogue row and collecting there adds the row
        // again.
        click(managers.getChildAt(0));
        ManagerCenterActivity centre = next(ManagerCenterActivity.class);
        click(centre.findViewById(R.id.image_collec));
        awaitRows(store.supplierCollections(), 1);
        assertEquals(ME, store.supplierCollections().values().iterator().next().get("userId"));
    }

    @Test
    public void myCollectionListsBothKindsDeletesAfterConfirmAndOpensTheManager() {
        TestServer.signIn("13800000002");
        click(main.findViewById(R.id.rb_main_me));
        click(main.findViewById(R.id.re_collection));
        MyCollectionActivity empty = next(MyCollectionActivity.class);
        // With no collections, the screen shows its no-data view once it has loaded.
        TestServer.await(() -> empty.findViewById(R.id.text_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.text_no_data).getVisibility());
        // Finishing this screen lets the next tap start and follow a new collection screen.
        empty.finish();

        // The rows go straight into the Store, one line and one manager collection for the
        // signed-in user, so the list has something to show.
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("userId", ME);
        line.put("tripLineId", XIHU);
        store.insert("lineCollections", line);
        Map<String, Object> guide = new LinkedHashMap<>();
        guide.put("userId", ME);
        guide.put("bscId", MANAGER);
        store.insert("supplierCollections", guide);
        click(main.findViewById(R.id.re_collection));
        MyCollectionActivity mine = next(MyCollectionActivity.class);
        RecyclerView rows = list(mine, R.id.recy_data, 1);
        assertTrue(texts(rows).contains("杭州西湖乌镇三日游"));
        click(rows.getChildAt(0).findViewById(R.id.li_delete_item));
        // Deleting asks in a dialog, and its confirm button is found by its text.
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(confirm).contains("确认取消收藏？"));
        click(views(confirm, "确认").get(0));
        TestServer.await(() -> "取消收藏成功".equals(Screens.toast()));
        // The deleted row leaves both the adapter and the server table.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(0, store.lineCollections().size());

        // The manager tab lists the collected manager; opening the row passes that manager's id
        // and name in the intent.
        click(mine.findViewById(R.id.rb_manager));
        rows = list(mine, R.id.recy_data, 1);
        assertTrue(texts(rows).contains("李向导"));
        click(rows.getChildAt(0).findViewById(R.id.re_content_view));
        ManagerCenterActivity centre = next(ManagerCenterActivity.class); // the manager's id and name (F12)
        assertEquals(MANAGER, centre.getIntent().getStringExtra("managerId"));
        assertEquals("李向导", centre.getIntent().getStringExtra("managerName"));
    }

    @Test
    public void aCollectedManagerWithoutAddressOrTagsShowsNoneOfTheRowBefore() {
        Map<String, Object> fresh = new LinkedHashMap<>(); // certified, its profile not filled in yet
        fresh.put("username", "13800000009");
        fresh.put("name", "新向导");
        fresh.put("isCheckName", "2");
        store.insert("users", fresh);
        // One collection row for each manager, the seeded one with createTime 2 and the new one
        // with 1, so the seeded manager is listed first.
        for (Object manager : new Object[] {MANAGER, fresh.get("id")}) {
            Map<String, Object> guide = new LinkedHashMap<>();
            guide.put("userId", ME);
            guide.put("bscId", manager);
            guide.put("createTime", MANAGER.equals(manager) ? 2L : 1L); // 李向导 first
            store.insert("supplierCollections", guide);
        }
        TestServer.signIn("13800000002");
        click(main.findViewById(R.id.rb_main_me));
        click(main.findViewById(R.id.re_collection));
        MyCollectionActivity mine = next(MyCollectionActivity.class);
        click(mine.findViewById(R.id.rb_manager));
        // With two rows loaded, the first row shows the seeded manager's city.
        RecyclerView rows = list(mine, R.id.recy_data, 2);
        assertTrue(texts(rows).contains("杭州"));
        // Deleting the first row moves the new manager to the top, and that row must show neither
        // the deleted row's city nor its tag.
        click(rows.getChildAt(0).findViewById(R.id.li_delete_item));
        click(views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").get(0));
        TestServer.await(() -> "取消收藏成功".equals(Screens.toast()));
        rows = list(mine, R.id.recy_data, 1);
        assertTrue(texts(rows).contains("新向导"));
        assertFalse(texts(rows).toString(), texts(rows).contains("杭州") || texts(rows).contains("摄影"));
    }
}
