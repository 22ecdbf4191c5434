/*
 * Walks the manager through three flows against the test server's Store: publishing a new trip
 * line from the home popup, re-publishing or editing an existing line through ResendActivity, and
 * grabbing a need through EditTriplineBeforeGrabActivity. The flows share their helpers.
 * popupWithDates, or the resend screen, picks a three-day range. The plan editor opened next is
 * filled by fillDays, and the stored result is checked through its toast and through pointNames.
 * Validation toasts are asserted in the order the screens check them, so each earlier step has to
 * satisfy every earlier check. The last test points picture uploads at a closed port and shows
 * that a failed upload stops every send.
 */
package com.brileto.yoto.manager;

import static com.brileto.yoto.manager.Screens.MANAGER;
import static com.brileto.yoto.manager.Screens.click;
import static com.brileto.yoto.manager.Screens.count;
import static com.brileto.yoto.manager.Screens.next;
import static com.brileto.yoto.manager.Screens.texts;
import static com.brileto.yoto.manager.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.brileto.yoto.R;
import com.brileto.yoto.SettleAfterEach;
import com.brileto.yoto.TestServer;
import com.brileto.yoto.linedetail.activity.TriplineDetailActivity;
import com.brileto.yoto.mainpage.activity.MainActivity;
import com.brileto.yoto.manager.activity.ManagerPublishAndOrderActivity;
import com.brileto.yoto.publishtripline.activity.EditPrepareMoneyActivity;
import com.brileto.yoto.publishtripline.activity.EditTriplineBeforeGrabActivity;
import com.brileto.yoto.publishtripline.activity.EditTriplineDayDataActivity;
import com.brileto.yoto.publishtripline.activity.ResendActivity;
import com.brileto.yoto.reserveline.activity.ChoseDateActivity;
import com.brileto.yoto.reserveline.calendarutil.SimpleMonthAdapter;
import com.brileto.yoto.reserveline.evententity.CityEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import standin.server.Store;

/** Publishing a trip line from the home popup (M2), re-publishing one (M3) and grabbing a need (M8). */
@RunWith(RobolectricTestRunner.class)
public class PublishLineTest extends SettleAfterEach {
    private Store store;
    private Activity main;

    @Before
    public void setUp() {
        store = Screens.manager();
        // Each test builds its own MainActivity. The picture-failure test builds a second one for
        // its popup.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Hands a range straight to the activity's range callback instead of tapping the calendar.
     * Months are zero-based, as passing Calendar.MONTH below shows, so 11 is the last month of a
     * year and 0 the first.
     */
    private static void range(ChoseDateActivity dates, int y1, int m1, int d1, int y2, int m2, int d2) {
        SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> days = new SimpleMonthAdapter.SelectedDays<>();
        days.setFirst(new SimpleMonthAdapter.CalendarDay(y1, m1, d1));
        days.setLast(new SimpleMonthAdapter.CalendarDay(y2, m2, d2));
        dates.onDateRangeSelected(days);
    }

    /** Opens the home's publish popup of a main screen with the dates 2049-12-30 to 2050-01-01 picked. */
    private static View popupWithDates(Activity main) {
        click(main.findViewById(R.id.re_publish_tripline));
        // The popup is not an activity, so its content view is taken from the latest PopupWindow
        // Robolectric recorded.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(pop.findViewById(R.id.text_tripline_day));
        ChoseDateActivity dates = next(ChoseDateActivity.class);
        // The range runs across a year end and counts three days inclusively: 30, 31 and 1. The
        // plan editor later receives this as days = 3.
        range(dates, 2049, 11, 30, 2050, 0, 1);
        click(dates.findViewById(R.id.button_confirm));
        return pop;
    }

    /** Fills every day of the plan: a city (as the city picker reports it), one point; the first is shopping with a photo. */
    private static void fillDays(int days) {
        // The plan editor must be the next started activity. Each loop pass fills the one day it
        // currently shows.
        EditTriplineDayDataActivity plan = next(EditTriplineDayDataActivity.class);
        RecyclerView points = plan.findViewById(R.id.recy_day_points);
        for (int d = 0; d < days; d++) {
            EventBus.getDefault().post(new CityEvent("西安", false));
            // The day's point row appears only after the city event, so it is awaited before the
            // single row at index 0 is read.
            Screens.await(points, 1);
            View point = points.getChildAt(0);
            type(point, R.id.edit_view_name, "景点" + d);
            // On day 0 only, OK is pressed with a name but no description, so the description
            // check fires first. Then the type dialog's 确定 sets 购物 and a photo is added through
            // the picker dialog.
            if (d == 0) {
                click(plan.findViewById(R.id.btn_ok));
                assertEquals("请填写区描述", toast());
                click(point.findViewById(R.id.text_chose_view_type));
                click(Screens.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").get(0));
                assertEquals("购物", ((TextView) point.findViewById(R.id.text_chose_view_type)).getText().toString());
                click(point.findViewById(R.id.image_add_picture));
                click(ShadowDialog.getLatestDialog().findViewById(R.id.text_photo));
            }
            // The description counts from 1 while the name counts from 0: day 0 is 景点0 with 第1天.
            type(point, R.id.edit_view_content, "第" + (d + 1) + "天");
            // Every day but the last moves on with text_after_day, and the last presses btn_ok,
            // which closes the editor. For days = 3, d = 0 and d = 1 advance and d = 2 presses OK.
            click(plan.findViewById(d == days - 1 ? R.id.btn_ok : R.id.text_after_day));
        }
        assertTrue(plan.isFinishing());
    }

    /** The first point of each day of a stored line: fillDays names day d's "景点d". */
    @SuppressWarnings("unchecked")
    private static List<Object> pointNames(Map<String, Object> line) {
        List<Object> names = new ArrayList<>();
        // Days come back in stored order, so the result is indexed by day; each entry is that
        // day's first point.
        for (Map<String, Object> day : (List<Map<String, Object>>) line.get("tripDayList")) {
            names.add(((List<Map<String, Object>>) day.get("tripPointList")).get(0).get("name"));
        }
        return names;
    }

    @Test
    public void lineIsPublishedAfterEachCheckAndShowsInMyLines() {
        click(main.findViewById(R.id.re_publish_tripline));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View publish = pop.findViewById(R.id.btn_publish);
        type(pop, R.id.edit_tripline_title, "西安跨年三日游");
        type(pop, R.id.edit_tripline_price, "2000");
        // 25 exceeds the 20% limit named in the toast, so the first publish stops on the ratio; 10
        // then passes it.
        type(pop, R.id.edit_tripline_prepare, "25");
        type(pop, R.id.edit_tripline_prepare_day, "3");
        click(publish);
        assertEquals("请输入准备金占总金额的比例（不得超过20%）", toast());
        type(pop, R.id.edit_tripline_prepare, "10");
        click(publish);
        assertEquals("请填写准备金明细", toast());

        click(pop.findViewById(R.id.text_input_prepare_detail));
        // The money screen starts with one hotel row. The values typed there stay with the popup
        // after btn_close.
        EditPrepareMoneyActivity money = next(EditPrepareMoneyActivity.class);
        RecyclerView hotels = money.findViewById(R.id.recy_hotel);
        Screens.await(hotels, 1);
        type(hotels.getChildAt(0), R.id.edit_money_name, "四星");
        type(hotels.getChildAt(0), R.id.edit_start_money, "300");
        type(hotels.getChildAt(0), R.id.edit_end_money, "500");
        click(money.findViewById(R.id.btn_close));
        click(publish);
        assertEquals("请选择行程日期", toast());

        click(pop.findViewById(R.id.text_tripline_day));
        ChoseDateActivity dates = next(ChoseDateActivity.class);
        Calendar today = Calendar.getInstance();
        // A range starting today is accepted but warned about with a toast. The fixed range then
        // replaces it before confirming.
        range(dates, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 2050, 0, 1);
        assertEquals("今天出发官家有可能准备不充分哦", toast());
        range(dates, 2049, 11, 30, 2050, 0, 1);
        click(dates.findViewById(R.id.button_confirm));
        click(publish);
        // no plan yet: caught, nothing sent
        assertEquals("请先填写行程安排", toast());
        // Four lines is the seeded count, so the refused publish sent nothing.
        assertEquals(4, store.lines().size());

        click(pop.findViewById(R.id.text_input_tripline_plane));
        // peek reads the editor's intent without consuming it, leaving it for next() inside
        // fillDays.
        assertEquals(3, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getIntExtra("days", 0));
        fillDays(3);
        // Once a plan exists, the plan button's label turns to 去修改.
        assertEquals("去修改", ((TextView) pop.findViewById(R.id.text_input_tripline_plane)).getText().toString());
        click(publish);
        TestServer.await(() -> "提交成功".equals(toast()));
        assertEquals("提交成功", toast());
        Map<String, Object> line = store.lines().values().stream()
                .filter(l -> "西安跨年三日游".equals(l.get("title"))).findFirst().get();
        assertEquals(MANAGER, line.get("supplierId"));
        // Only day 0's point was set to shopping, so there is one shopping point and no food
        // point, and its name also goes into shoping.
        assertEquals(1L, line.get("shoppingNumber"));
        assertEquals(0L, line.get("foodNumber"));
        assertEquals(3L, line.get("tripDay"));
        assertEquals("四星", line.get("starHotel"));
        assertEquals(Arrays.asList("景点0", "景点1", "景点2"), pointNames(line));
        assertEquals("景点0", line.get("shoping"));
        assertTrue(line.get("picture").toString(), !line.get("picture").toString().startsWith("null"));
        RecyclerView mine = main.findViewById(R.id.recy_my_publish_tripline);
        // The home list grows from four rows to five once the new line is stored.
        Screens.await(mine, 5);
        assertTrue(texts(mine).contains("西安跨年三日游"));
    }

    @Test
    public void planTypedBeforeTheMoneyDetailIsKept() {
        // Unlike the first test, the money detail is never opened here, and the plan filled next
        // must still show as kept.
        View pop = popupWithDates(main);
        // a new line's editor starts with one blank point on its first day
        click(pop.findViewById(R.id.text_input_tripline_plane));
        fillDays(3);
        assertEquals("去修改", ((TextView) pop.findViewById(R.id.text_input_tripline_plane)).getText().toString());
    }

    @Test
    public void expiredLineIsRepublishedFromItsOwnValues() {
        click(main.findViewById(R.id.text_my_publish_tripline));
        ManagerPublishAndOrderActivity lists = next(ManagerPublishAndOrderActivity.class);
        RecyclerView rows = lists.findViewById(R.id.recy_data);
        Screens.await(rows, 4);
        // Rows are matched by title, since list order is not relied on.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("厦门鼓浪屿两日游")) {
                click(rows.getChildAt(i).findViewById(R.id.re_item_content));
            }
        }
        ResendActivity resend = next(ResendActivity.class);
        // ResendActivity starts from the old line's values: its prepare days and title are already
        // filled in.
        assertEquals("2", ((EditText) resend.findViewById(R.id.edit_tripline_prepare_day)).getText().toString());
        assertEquals("厦门鼓浪屿两日游", ((EditText) resend.findViewById(R.id.edit_tripline_title)).getText().toString());
        // With the ratio at 0, publish stops at the plan check instead of asking for a money
        // detail.
        type(resend.getWindow().getDecorView(), R.id.edit_tripline_prepare, "0");
        click(resend.findViewById(R.id.btn_publish));
        assertEquals("请先填写行程安排", toast());
        click(resend.findViewById(R.id.image_chose_trip_day));
        ChoseDateActivity dates = next(ChoseDateActivity.class);
        range(dates, 2049, 11, 30, 2050, 0, 1);
        click(dates.findViewById(R.id.button_confirm));
        click(resend.findViewById(R.id.text_input_tripline_plane));
        // The new range sets the plan editor to three days, not the line's two.
        assertEquals(3, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getIntExtra("days", 0));
        fillDays(3);
        click(resend.findViewById(R.id.btn_publish));
        TestServer.await(() -> "提交成功".equals(toast()));
        assertEquals("提交成功", toast());
        // Re-publishing adds a second line with the same title. The filter below excludes the
        // original's id to reach the copy.
        assertEquals(2L, count(store.lines(), "title", "厦门鼓浪屿两日游"));
        Map<String, Object> again = store.lines().values().stream()
                .filter(l -> "厦门鼓浪屿两日游".equals(l.get("title")) && !"150600000000004".equals(l.get("id"))).findFirst().get();
        Calendar depart = Calendar.getInstance();
        depart.setTimeInMillis((Long) again.get("departTime"));
        assertEquals(2049, depart.get(Calendar.YEAR));
        // The copy takes the new range: its departure year and its day count of 3 come from the
        // picked dates.
        assertEquals(3L, again.get("tripDay"));
    }

    @Test
    public void lineIsEditedFromItsDetailInPlace() {
        click(main.findViewById(R.id.text_my_publish_tripline));
        RecyclerView rows = next(ManagerPublishAndOrderActivity.class).findViewById(R.id.recy_data);
        Screens.await(rows, 4);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains("杭州西湖乌镇三日游")) {
                click(rows.getChildAt(i).findViewById(R.id.re_item_content));
            }
        }
        TriplineDetailActivity detail = next(TriplineDetailActivity.class);
        // Waits for the detail to render the line's price, which also shows the line has loaded.
        TestServer.await(() -> texts(detail.getWindow().getDecorView()).contains("￥1280.0/人"));
        click(detail.findViewById(R.id.button_action));
        ResendActivity edit = next(ResendActivity.class);
        type(edit.getWindow().getDecorView(), R.id.edit_tripline_price, "1380");
        type(edit.getWindow().getDecorView(), R.id.edit_tripline_prepare, "0");
        click(edit.findViewById(R.id.text_input_tripline_plane));
        fillDays(3);
        // taken down meanwhile: the server refuses the edit, and the draft stays to send again
        Map<String, Object> line = store.lines().remove("150674448307066");
        click(edit.findViewById(R.id.btn_publish));
        TestServer.await(() -> "请正确填写数据".equals(toast()));
        assertEquals("请正确填写数据", toast());
        // Putting the line back under its id lets the same draft, unchanged, be sent a second
        // time.
        store.lines().put("150674448307066", line);
        click(edit.findViewById(R.id.btn_publish));
        TestServer.await(() -> "提交成功".equals(toast()));
        assertEquals("提交成功", toast());
        // Still four lines: the edit updated the existing line in place, with the new price 1380.
        assertEquals(4, store.lines().size());
        assertEquals(1380.0, ((Number) store.lines().get("150674448307066").get("price")).doubleValue(), 0);
    }

    @Test
    public void needIsGrabbedAfterItsChecks() {
        RecyclerView needs = main.findViewById(R.id.recy_recommend_need);
        Screens.await(needs, 2);
        // Picks the need whose row shows 广州-三亚, since row order is not relied on.
        int i = texts(needs.getChildAt(0)).contains("广州-三亚") ? 0 : 1;
        click(needs.getChildAt(i).findViewById(R.id.text_grab_tripline));
        EditTriplineBeforeGrabActivity grab = next(EditTriplineBeforeGrabActivity.class);
        // The grab form starts from the need's departure city.
        assertEquals("广州", ((TextView) grab.findViewById(R.id.text_start_city)).getText().toString());
        click(grab.findViewById(R.id.button_publish));
        // Price is checked first. After that, with a zero ratio, the plan is the next missing
        // piece.
        assertEquals("请输入行程价格", toast());
        type(grab.getWindow().getDecorView(), R.id.edit_tripline_price, "3500");
        type(grab.getWindow().getDecorView(), R.id.edit_tripline_prepare, "0");
        click(grab.findViewById(R.id.button_publish));
        assertEquals("请先填写行程安排", toast());
        click(grab.findViewById(R.id.text_input_tripline_plane));
        // The day count comes from the need, so it is read from the editor's intent rather than
        // fixed.
        int days = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getIntExtra("days", 0);
        fillDays(days);
        click(grab.findViewById(R.id.button_publish));
        TestServer.await(() -> "提交成功".equals(toast()));
        assertEquals("提交成功", toast());
        // The only compete row is the new one. It links the need, the manager and the line stored
        // for the grab.
        Map<String, Object> compete = store.competes().values().iterator().next();
        assertEquals("160000000000002", compete.get("publishId"));
        assertEquals(MANAGER, compete.get("supplierId"));
        Map<String, Object> line = store.lines().get(compete.get("tripLineId").toString());
        assertEquals(1L, line.get("shoppingNumber"));
        assertEquals(IntStream.range(0, days).mapToObj(d -> "景点" + d).collect(Collectors.toList()), pointNames(line));
        // The grabbed need's publishStatus is now "2".
        assertEquals("2", store.publishes().get("160000000000002").get("publishStatus"));
    }

    /**
     * Depth-first search for the first TimePicker, checking v itself and then each child in order.
     * Returns null if none is found.
     */
    private static TimePicker timePicker(View v) {
        if (v instanceof TimePicker) {
            return (TimePicker) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TimePicker found = timePicker(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String label(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachPointRowTakesItsOwnTypeAndTime() {
        View pop = popupWithDates(main);
        click(pop.findViewById(R.id.text_input_tripline_plane));
        EditTriplineDayDataActivity plan = next(EditTriplineDayDataActivity.class);
        RecyclerView points = plan.findViewById(R.id.recy_day_points);
        EventBus.getDefault().post(new CityEvent("西安", false));
        // The city event gives the day one point row. 添加景点 then adds a second one.
        Screens.await(points, 1);
        type(points.getChildAt(0), R.id.edit_view_name, "钟楼");
        type(points.getChildAt(0), R.id.edit_view_content, "登楼");
        click(Screens.views(plan.getWindow().getDecorView(), "添加景点").get(0));
        Screens.await(points, 2);
        View first = points.getChildAt(0);
        View second = points.getChildAt(1);
        // Records the second row's default time so the first row can get a different hour: 10 if
        // that time starts with 09, otherwise 9. The two labels can then never match.
        String secondTime = label(second, R.id.text_chose_view_time);
        // the first row's pickers, opened after the second row was bound, fill the first row
        click(first.findViewById(R.id.text_chose_view_type));
        click(Screens.views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").get(0));
        click(first.findViewById(R.id.text_chose_view_time));
        View times = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        timePicker(times).setCurrentHour(secondTime.startsWith("09") ? 10 : 9);
        timePicker(times).setCurrentMinute(30);
        click(Screens.views(times, "确定").get(0));
        assertEquals("购物", label(first, R.id.text_chose_view_type));
        assertEquals(secondTime.startsWith("09") ? "10:30" : "09:30", label(first, R.id.text_chose_view_time));
        assertEquals("景点", label(second, R.id.text_chose_view_type));
        assertEquals(secondTime, label(second, R.id.text_chose_view_time));
        // the next day's blank point, shown in the row that showed 购物, is of the third type
        type(second, R.id.edit_view_name, "鼓楼");
        type(second, R.id.edit_view_content, "听鼓");
        // Moving to the next day rebinds the list with a single blank point.
        click(plan.findViewById(R.id.text_after_day));
        Screens.await(points, 1);
        assertEquals("景点", label(points.getChildAt(0), R.id.text_chose_view_type));
    }

    @Test
    public void nothingIsSentWhenAPictureFailsToUpload() throws Exception {
        // Kept so that the finally block can restore it.
        String endpoint = System.getProperty("yoto.oss.endpoint");
        // Binding port 0 gets a free port. Closing the socket at once leaves nothing listening
        // there, so uploads to it fail to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("yoto.oss.endpoint", "http://localhost:" + closed.getLocalPort());
        }
        try {
            // The popup comes from a newly built MainActivity, while main is still used for the
            // lists below.
            View pop = popupWithDates(Robolectric.buildActivity(MainActivity.class).setup().get());
            type(pop, R.id.edit_tripline_title, "西安跨年三日游");
            type(pop, R.id.edit_tripline_price, "2000");
            type(pop, R.id.edit_tripline_prepare, "0");
            type(pop, R.id.edit_tripline_prepare_day, "3");
            click(pop.findViewById(R.id.text_input_tripline_plane));
            fillDays(3);
            click(pop.findViewById(R.id.btn_publish));
            TestServer.await(() -> "图片上传失败，请重试".equals(toast()));
            assertEquals("图片上传失败，请重试", toast());
            // No line with that title was stored: the failed upload stopped the publish before any
            // line was sent.
            assertEquals(0L, count(store.lines(), "title", "西安跨年三日游"));

            // Clearing toasts keeps the waits below from matching the failure toast already shown.
            ShadowToast.reset();
            click(main.findViewById(R.id.text_my_publish_tripline));
            RecyclerView rows = next(ManagerPublishAndOrderActivity.class).findViewById(R.id.recy_data);
            Screens.await(rows, 4);
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (texts(rows.getChildAt(i)).contains("厦门鼓浪屿两日游")) {
                    click(rows.getChildAt(i).findViewById(R.id.re_item_content));
                }
            }
            ResendActivity resend = next(ResendActivity.class);
            type(resend.getWindow().getDecorView(), R.id.edit_tripline_prepare, "0");
            click(resend.findViewById(R.id.image_chose_trip_day));
            ChoseDateActivity dates = next(ChoseDateActivity.class);
            range(dates, 2049, 11, 30, 2050, 0, 1);
            click(dates.findViewById(R.id.button_confirm));
            click(resend.findViewById(R.id.text_input_tripline_plane));
            fillDays(3);
            click(resend.findViewById(R.id.btn_publish));
            TestServer.await(() -> "图片上传失败，请重试".equals(toast()));
            assertEquals("图片上传失败，请重试", toast());
            // Still only the original line with that title.
            assertEquals(1L, count(store.lines(), "title", "厦门鼓浪屿两日游"));

            RecyclerView needs = main.findViewById(R.id.recy_recommend_need);
            Screens.await(needs, 2);
            click(needs.getChildAt(0).findViewById(R.id.text_grab_tripline));
            EditTriplineBeforeGrabActivity grab = next(EditTriplineBeforeGrabActivity.class);
            type(grab.getWindow().getDecorView(), R.id.edit_tripline_price, "3500");
            type(grab.getWindow().getDecorView(), R.id.edit_tripline_prepare, "0");
            click(grab.findViewById(R.id.text_input_tripline_plane));
            fillDays(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getIntExtra("days", 0));
            // Reset again, so the wait below sees only the toast from this publish.
            ShadowToast.reset();
            click(grab.findViewById(R.id.button_publish));
            TestServer.await(() -> "图片上传失败，请重试".equals(toast()));
            assertEquals("图片上传失败，请重试", toast());
            // No compete row was created either.
            assertTrue(store.competes().isEmpty());
        } finally {
            // Restored even when an assertion fails, so later tests upload to the usual endpoint.
            System.setProperty("yoto.oss.endpoint", endpoint);
        }
    }
}
