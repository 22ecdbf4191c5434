/*
 * Drives the custom trip request from the home tab: publishing it through the reserve popup,
 * cancelling the seeded request, and listing the managers who answered it. Each test starts with a
 * fresh event bus, the seeded Store and the customer signed in on the main screen. The publish
 * test walks the popup's checks in order, then signs in as the manager account to see that side
 * split the cities with the same separator. The helpers pick cities through the picker screen and
 * find the date field inside the time dialog.
 */
package com.brileto.yoto.customer;

import static com.brileto.yoto.account.Screens.follow;
import static com.brileto.yoto.account.Screens.inDialog;
import static com.brileto.yoto.account.Screens.tap;
import static com.brileto.yoto.account.Screens.tapForToast;
import static com.brileto.yoto.manager.Screens.next;
import static com.brileto.yoto.manager.Screens.texts;
import static com.brileto.yoto.manager.Screens.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.brileto.yoto.R;
import com.brileto.yoto.SettleAfterEach;
import com.brileto.yoto.TestServer;
import com.brileto.yoto.account.Screens;
import com.brileto.yoto.linedetail.activity.TriplineDetailActivity;
import com.brileto.yoto.mainpage.activity.MainActivity;
import com.brileto.yoto.mainpage.activity.SelectOrderManagerActivity;
import com.brileto.yoto.reserveline.activity.ChoseStartArriveCityActivity;
import com.brileto.yoto.reserveline.activity.UploadTriplineActivity;
import com.brileto.yoto.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.server.Store;

/** The customer's custom trip requests from the home tab: publish (C8), cancel (C9), the managers who answered (C10). */
@RunWith(RobolectricTestRunner.class)
public class RequestTest extends SettleAfterEach {
    /**
     * This is the seeded request's id, which the cancel and answers tests read and change directly
     * in the Store.
     */
    static final String NEED = "160000000000001"; // 王小明's request 上海 -> 成都_九寨沟
    private Store store;
    private Activity main;

    @Before
    public void setUp() {
        Screens.freshEventBus();
        store = TestServer.seeded();
        TestServer.signIn("13800000002");
        main = Screens.open(MainActivity.class);
    }

    /**
     * Finds the home tab's request cards and waits for one row.
     */
    private RecyclerView cards() {
        RecyclerView cards = main.findViewById(R.id.recy_orders);
        com.brileto.yoto.manager.Screens.await(cards, 1);
        return cards;
    }

    /** Picks cities in the picker as the user does: search, tap each, confirm. */
    private static void pickCities(View row, String... cities) {
        tap(row);
        ChoseStartArriveCityActivity picker = follow(ChoseStartArriveCityActivity.class);
        // Each city is searched and its first match tapped before the confirm, so several cities
        // end up chosen together, in the given order.
        for (String city : cities) {
            Screens.type(picker, R.id.edit_search, city);
            RecyclerView found = picker.findViewById(R.id.recyclerView3);
            com.brileto.yoto.manager.Screens.await(found, 1);
            tap(found.getChildAt(0));
        }
        tap(picker, R.id.tv_commonToolbar_ok);
    }

    /** The date field of the stand-in time picker. */
    private static DatePicker datePicker(View v) {
        if (v instanceof DatePicker) {
            return (DatePicker) v;
        }
        // Recurses depth-first only when v is a ViewGroup, returning the first DatePicker met, or
        // null if the tree has none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void requestIsPublishedAfterItsChecksAndBothSidesShowItsCities() {
        tap(main, R.id.re_reserve_line);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View next = pop.findViewById(R.id.button_next_step);
        // With nothing filled in, the first check to fail is the start city.
        assertEquals("请选择出发城市", tapForToast(next));
        pickCities(pop.findViewById(R.id.re_start_city), "杭州");
        pickCities(pop.findViewById(R.id.re_arrive_city), "成都", "乐山");
        // The popup shows the two arrival cities joined by the 、 mark.
        assertEquals("成都、乐山", ((TextView) pop.findViewById(R.id.text_arrive_city)).getText().toString());
        // Both dates are first confirmed at the dialog's defaults. The start is then moved a year
        // on so it falls after the end, which trips the date-order check, and the end is chosen
        // again afterwards.
        tap(pop.findViewById(R.id.text_start_time));
        tap(inDialog("确定"));
        tap(pop.findViewById(R.id.text_end_time));
        tap(inDialog("确定"));
        tap(pop.findViewById(R.id.text_start_time)); // then a start a year after the chosen end
        DatePicker day = datePicker(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        day.updateDate(day.getYear() + 1, day.getMonth(), day.getDayOfMonth());
        tap(inDialog("确定"));
        assertEquals("结束时间不能早于出发时间", tapForToast(next));
        tap(pop.findViewById(R.id.text_end_time));
        tap(inDialog("确定"));
        ((EditText) pop.findViewById(R.id.edit_pay_start)).setText("5000");
        ((EditText) pop.findViewById(R.id.edit_pay_end)).setText("3000");
        // A minimum of 5000 above a maximum of 3000 fails the price check; lowering the minimum to
        // 2000 passes it.
        assertEquals("最低价格不能大于最高价格", tapForToast(next));
        ((EditText) pop.findViewById(R.id.edit_pay_start)).setText("2000");
        RecyclerView people = pop.findViewById(R.id.recycle_view_people_number);
        // The people list is awaited at 50 rows before the row reading 3 is tapped, which gives
        // adultNumber 3.
        com.brileto.yoto.manager.Screens.await(people, 50);
        tap(views(people, "3").get(0));
        tap(pop.findViewById(R.id.checkbox_train));
        tap(next);

        UploadTriplineActivity confirm = follow(UploadTriplineActivity.class);
        assertEquals("成都、乐山", Screens.text(confirm, R.id.text_arrive_city));
        assertEquals("发布成功", tapForToast(confirm, R.id.button_confirm));
        Map<String, Object> published = store.publishes().values().stream()
                .filter(p -> "杭州".equals(p.get("departCity"))).findFirst().get();
        // Stored arrival cities are joined with _, while the customer's card shows them joined
        // with a comma.
        assertEquals("成都_乐山", published.get("arrivalCity"));
        assertEquals(3L, published.get("adultNumber"));
        assertEquals("火车", published.get("transType"));
        // The home list reloads after publishing, and the seeded request plus this one make two
        // cards.
        TestServer.await(() -> cards().getAdapter().getItemCount() == 2);
        assertTrue(texts(cards()).toString(), texts(cards()).contains("成都,乐山"));

        // the manager side reads the same separator: a recommended need lists its cities apart
        TestServer.signIn("13800000001");
        // With the other account signed in and user_status set to 1, the main screen is expected
        // to list two recommended needs, the seeded one included.
        PreferencesUtils.putInt("user_status", 1);
        RecyclerView needs = Screens.open(MainActivity.class).findViewById(R.id.recy_recommend_need);
        com.brileto.yoto.manager.Screens.await(needs, 2);
        assertTrue(texts(needs).toString(), texts(needs).contains("上海-成都,九寨沟"));
    }

    @Test
    public void requestIsCancelledAfterItsConfirm() {
        tap(cards().getChildAt(0).findViewById(R.id.text_cancel));
        tap(inDialog("确认"));
        // Confirming the cancel sets the seeded request to status 4 in the Store, and the card
        // list is then hidden.
        TestServer.await(() -> "4".equals(store.publishes().get(NEED).get("publishStatus")));
        assertEquals("4", store.publishes().get(NEED).get("publishStatus"));
        TestServer.await(() -> main.findViewById(R.id.recy_orders).getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.recy_orders).getVisibility());
    }

    @Test
    public void answeringManagersAreListedAndOpenTheirProposal() {
        // A grab row from the manager on another line, together with status 2 on the request, is
        // what makes the card read as taken.
        Map<String, Object> grab = new LinkedHashMap<>();
        grab.put("publishId", NEED);
        grab.put("tripLineId", "150675634853801");
        grab.put("supplierId", "100000000000001");
        grab.put("createTime", 1L);
        store.insert("competes", grab);
        store.publishes().get(NEED).put("publishStatus", "2");
        // The main screen is reopened so the home tab reloads with the inserted grab.
        main = Screens.open(MainActivity.class);
        assertTrue(texts(cards()).contains("已被管家抢单"));
        tap(cards().getChildAt(0));

        SelectOrderManagerActivity answers = next(SelectOrderManagerActivity.class);
        TestServer.await(() -> Screens.text(answers, R.id.text_manager_number).equals("1位管家应答"));
        assertEquals("1位管家应答", Screens.text(answers, R.id.text_manager_number));
        assertEquals("成都,九寨沟", Screens.text(answers, R.id.text_arrive_city));
        RecyclerView managers = answers.findViewById(R.id.recy_manager);
        com.brileto.yoto.manager.Screens.await(managers, 1);
        assertTrue(texts(managers).contains("李向导"));
        tap(managers.getChildAt(0));
        // Tapping the manager starts the line's detail screen with the grabbed line's id as the
        // tripid extra.
        assertEquals("150675634853801", shadowOf(RuntimeEnvironment.getApplication())
                .peekNextStartedActivity().getStringExtra("tripid"));
        follow(TriplineDetailActivity.class);
    }
}
