/*
 * Exercises the manager's home screen and the lists reached from it, checking both rendered text
 * and the test server's Store. setUp adds a trip line offered by the manager for the need NEED,
 * plus a compete row linking the two, before MainActivity is built. Home therefore shows one grab
 * beside the seeded recommended needs and published lines. The tests open details, search by a hot
 * place, collect and uncollect a need, and cancel a grab. Each waits for server answers through
 * list(), Screens.await or TestServer.await before reading views.
 */
package com.brileto.yoto.manager;

import static com.brileto.yoto.manager.Screens.MANAGER;
import static com.brileto.yoto.manager.Screens.NEED;
import static com.brileto.yoto.manager.Screens.click;
import static com.brileto.yoto.manager.Screens.count;
import static com.brileto.yoto.manager.Screens.next;
import static com.brileto.yoto.manager.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brileto.yoto.R;
import com.brileto.yoto.SettleAfterEach;
import com.brileto.yoto.TestServer;
import com.brileto.yoto.browse.HomeTest;
import com.brileto.yoto.linedetail.activity.GrabOrderDetailActivity;
import com.brileto.yoto.mainpage.activity.MainActivity;
import com.brileto.yoto.mainpage.activity.ManagerSearchActivity;
import com.brileto.yoto.manager.activity.ManagerPublishAndOrderActivity;
import com.brileto.yoto.manager.activity.NeedDetailsActivity;
import com.brileto.yoto.manager.activity.RecommendNeedActivity;
import com.brileto.yoto.mecenter.activity.ManagerCollectionActivity;
import com.brileto.yoto.publishtripline.activity.EditTriplineBeforeGrabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.server.Store;

/** The manager's home (M1) and the lists it leads to: needs (M5), search (M6), collection (M7), my lines and grabs (M4, M10). */
@RunWith(RobolectricTestRunner.class)
public class ManagerHomeTest extends SettleAfterEach {
    private Store store;
    private Activity main;

    @Before
    public void setUp() {
        store = Screens.manager();
        // a grab of 王小明's request by this manager, as createCompete keeps it
        Map<String, Object> line = new LinkedHashMap<>();
        // Price, perAccount and mark are the offer that the first test reads back on the grab
        // detail.
        line.put("lineType", "2");
        line.put("publishId", NEED);
        line.put("supplierId", MANAGER);
        line.put("title", "成都九寨沟");
        line.put("departCity", "上海");
        line.put("arriveCity", "成都-九寨沟");
        line.put("adultNumber", 2L);
        line.put("price", 4000L);
        line.put("perAccount", 10L);
        line.put("mark", "住海边");
        line.put("departTime", 1911801600000L);
        line.put("arriveTime", 1912276800000L);
        store.insert("lines", line);
        Map<String, Object> grab = new LinkedHashMap<>();
        grab.put("publishId", NEED);
        // store.insert has given the line its id by now, and the compete row references it as
        // tripLineId.
        grab.put("tripLineId", line.get("id"));
        grab.put("supplierId", MANAGER);
        grab.put("createTime", 1L);
        store.insert("competes", grab);
        // Built after seeding so that its first load already includes the grab.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Finds a list and waits until it holds count rows, so the callers' getChildAt calls have
     * views to read.
     */
    private RecyclerView list(Activity a, int id, int count) {
        RecyclerView list = a.findViewById(id);
        Screens.await(list, count);
        return list;
    }

    @Test
    public void homeShowsMyGrabsWithTheCustomersNameNeedsAndMyLines() {
        RecyclerView grabs = list(main, R.id.recy_grab_tripline, 1);
        // The row names the need's publisher, which neither the seeded line nor the compete row
        // carries.
        assertTrue(texts(grabs).toString(), texts(grabs).contains("王小明"));
        assertEquals(2, list(main, R.id.recy_recommend_need, 2).getAdapter().getItemCount());
        assertTrue(texts(list(main, R.id.recy_my_publish_tripline, 4)).contains("杭州西湖乌镇三日游"));

        click(grabs.getChildAt(0));
        GrabOrderDetailActivity detail = next(GrabOrderDetailActivity.class);
        // Waits for the detail's server answer, detected as the departure city appearing anywhere
        // in the window.
        TestServer.await(() -> texts(detail.getWindow().getDecorView()).contains("上海"));
        assertTrue(texts(detail.getWindow().getDecorView()).toString(), texts(detail.getWindow().getDecorView()).contains("上海"));
        // the grab's own offer
        assertEquals("￥4000.0", ((TextView) detail.findViewById(R.id.edit_tripline_price)).getText().toString());
        // perAccount 10 is shown as 10.0%, and price 4000 as ￥4000.0: both are rendered with one
        // decimal.
        assertEquals("10.0%", ((TextView) detail.findViewById(R.id.edit_tripline_prepare)).getText().toString());
        assertEquals("住海边", ((TextView) detail.findViewById(R.id.edit_tripline_point)).getText().toString());
    }

    @Test
    public void recommendedNeedOpensItsDetailAndGrab() {
        click(main.findViewById(R.id.re_recommend_need_more));
        RecommendNeedActivity needs = next(RecommendNeedActivity.class);
        RecyclerView rows = list(needs, R.id.need_recycleview, 2);
        // Row order is not relied on, so the need departing from 上海 is picked by its text.
        int i = texts(rows.getChildAt(0)).contains("上海") ? 0 : 1;
        click(rows.getChildAt(i));
        NeedDetailsActivity detail = next(NeedDetailsActivity.class);
        assertEquals("上海", ((TextView) detail.findViewById(R.id.text_start_city)).getText().toString());
        assertTrue(texts(detail.findViewById(R.id.text_mark)).contains("想看熊猫"));
        click(detail.findViewById(R.id.btn_grab_order));
        next(EditTriplineBeforeGrabActivity.class);
    }

    @Test
    public void searchByHotPlaceListsTheMatchingNeed() {
        click(main.findViewById(R.id.image_search));
        ManagerSearchActivity search = next(ManagerSearchActivity.class);
        // Hot-search tags arrive from the server. The loop clicks every tag view whose text is 三亚.
        TestServer.await(() -> texts(search.findViewById(R.id.flow_hot_search)).contains("三亚"));
        for (android.view.View v : Screens.views(search.findViewById(R.id.flow_hot_search), "三亚")) {
            click(v);
        }
        RecyclerView result = list(search, R.id.recy_result, 1);
        assertEquals(1, result.getAdapter().getItemCount());
        assertTrue(texts(result).toString(), texts(result).contains("广州-三亚"));
        HomeTest.pull(search.findViewById(R.id.refresh_layout), 400); // page 1 again, once
        // Still one row after the refresh: reloading page 1 replaces the rows rather than
        // appending to them.
        assertEquals(1, result.getAdapter().getItemCount());
        click(result.getChildAt(0));
        next(NeedDetailsActivity.class);
    }

    @Test
    public void collectedNeedIsStoredListedAndUncollected() {
        RecyclerView needs = list(main, R.id.recy_recommend_need, 2);
        int need = texts(needs.getChildAt(0)).contains("王小明") ? 0 : 1; // 王小明's request 上海 -> 成都_九寨沟
        click(needs.getChildAt(need).findViewById(R.id.image_collec));
        // Waits until the server has stored the collection before checking whose it is.
        TestServer.await(() -> store.publishCollections().size() == 1);
        assertEquals(1, count(store.publishCollections(), "userId", MANAGER));

        click(main.findViewById(R.id.rb_main_me));
        click(main.findViewById(R.id.re_collection));
        ManagerCollectionActivity collection = next(ManagerCollectionActivity.class);
        RecyclerView rows = list(collection, R.id.recycle_view, 1);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(texts(rows).toString(), texts(rows).contains("上海-成都,九寨沟")); // F8: one separator
        click(rows.getChildAt(0).findViewById(R.id.image_collec));
        TestServer.await(() -> "取消收藏成功".equals(Screens.toast()));
        assertEquals("取消收藏成功", Screens.toast());
    }

    @Test
    public void eachListTabShowsItsOwnRowsOrItsOwnEmptyState() {
        // With competes cleared, the grab tab has nothing to list, so its empty state can be
        // checked beside the filled lines tab.
        store.competes().clear();
        click(main.findViewById(R.id.re_more_my_publish));
        ManagerPublishAndOrderActivity lines = next(ManagerPublishAndOrderActivity.class);
        TestServer.settle(); // the answers of both tabs have come back
        assertEquals(View.GONE, lines.findViewById(R.id.text_no_data).getVisibility());
        assertTrue(texts(list(lines, R.id.recy_data, 4)).contains("杭州西湖乌镇三日游"));

        click(main.findViewById(R.id.re_more_grab));
        // Opened from main again, which Robolectric still lets the test click although another
        // activity was started on top.
        ManagerPublishAndOrderActivity grabs = next(ManagerPublishAndOrderActivity.class);
        TestServer.settle();
        assertEquals(View.VISIBLE, grabs.findViewById(R.id.text_no_data).getVisibility());
        assertTrue(texts(grabs.findViewById(R.id.text_no_data)).contains("还没有抢过单"));
    }

    @Test
    public void myGrabIsCancelledAfterTheConfirm() {
        click(main.findViewById(R.id.re_more_grab));
        ManagerPublishAndOrderActivity lists = next(ManagerPublishAndOrderActivity.class);
        RecyclerView rows = list(lists, R.id.recy_data, 1);
        assertTrue(texts(rows).contains("王小明"));
        assertTrue(texts(rows).toString(), texts(rows).contains("上海-成都,九寨沟"));
        // Cancelling asks first. Only the dialog's 确认 button sends the request.
        click(rows.getChildAt(0).findViewById(R.id.text_cancel));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认取消抢单？"));
        click(Screens.views(confirm.getWindow().getDecorView(), "确认").get(0));
        TestServer.await(() -> "取消成功".equals(Screens.toast()));
        assertEquals("取消成功", Screens.toast());
        // The list drops the row itself after success, without the screen being reopened.
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void grabDetailAskedForAShorterLineStartsAgainOnItsOverview() {
        // actionStart only queues the intent. The activity is built from it by hand so the same
        // instance can later be given a second intent.
        GrabOrderDetailActivity.actionStart(main, "150675945781427"); // 北京经典四日游, four days
        ActivityController<GrabOrderDetailActivity> controller = Robolectric.buildActivity(GrabOrderDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        GrabOrderDetailActivity detail = controller.get();
        // A four-day line shows five entries and a two-day line three, one more than the day
        // count. Index 4 selects the last day of the longer line.
        click(list(detail, R.id.recy_days, 5).getChildAt(4).findViewById(R.id.text_day));

        GrabOrderDetailActivity.actionStart(main, "150600000000004"); // 厦门鼓浪屿两日游, two days
        // newIntent hands the two-day line to the same activity. The selection at index 4 must not
        // outlive the switch, so three entries are awaited and index 1 is clicked.
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TestServer.await(() -> ((RecyclerView) detail.findViewById(R.id.recy_days)).getAdapter().getItemCount() == 3);
        click(list(detail, R.id.recy_days, 3).getChildAt(1).findViewById(R.id.text_day));
        // The points list sits inside the fragment frame and reuses the id recy_days, so it is
        // searched under frame_fragments.
        RecyclerView points = detail.findViewById(R.id.frame_fragments).findViewById(R.id.recy_days);
        Screens.await(points, 1);
        assertTrue(texts(points).toString(), texts(points).contains("中山路"));
    }
}
