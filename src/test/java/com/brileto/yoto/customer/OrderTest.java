/*
 * Covers a customer booking a trip line, paying for it and managing orders against the seeded
 * Store. Each test starts from a fresh event bus, the seeded Store and the signed-in customer on
 * the main screen. The static order helper inserts an order straight into the Store, and other
 * tests in the package reuse it. Booking walks the confirmation screen's checks in order, and
 * paying needs the server to mark the charge as paid. Two tests pass the start intent through a
 * Parcel so the screens get the map types a device delivers.
 */
package com.brileto.yoto.customer;

import static com.brileto.yoto.account.Screens.follow;
import static com.brileto.yoto.account.Screens.inDialog;
import static com.brileto.yoto.account.Screens.tap;
import static com.brileto.yoto.account.Screens.tapForToast;
import static com.brileto.yoto.account.Screens.text;
import static com.brileto.yoto.account.Screens.type;
import static com.brileto.yoto.manager.Screens.next;
import static com.brileto.yoto.manager.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;

import com.brileto.yoto.R;
import com.brileto.yoto.SettleAfterEach;
import com.brileto.yoto.TestServer;
import com.brileto.yoto.account.Screens;
import com.brileto.yoto.linedetail.activity.TriplineDetailActivity;
import com.brileto.yoto.linedetail.activity.UserConfirmTriplineActivity;
import com.brileto.yoto.mainpage.activity.MainActivity;
import com.brileto.yoto.mecenter.activity.MyOrderActivity;
import com.brileto.yoto.mecenter.activity.OrderDetailActivity;
import com.brileto.yoto.mecenter.activity.OrderPayActivity;
import com.brileto.yoto.mecenter.activity.PaySuccessActivity;
import com.brileto.yoto.reserveline.activity.ChoseStartArriveCityActivity;
import com.pingplusplus.android.Pingpp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.server.Store;

/** Booking a trip line (C14), paying (C15) and my orders (C16), as customer 王小明. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest extends SettleAfterEach {
    private Store store;
    private Activity main;

    @Before
    public void setUp() {
        Screens.freshEventBus();
        store = TestServer.seeded();
        TestServer.signIn("13800000002");
        main = Screens.open(MainActivity.class);
    }

    /** An order of this customer on the line, as createOrderDetail keeps it. */
    static Map<String, Object> order(Store store, String customer, String line, String status) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("tripLineId", line);
        o.put("customerId", customer);
        o.put("supplierId", "100000000000001");
        o.put("peopleNum", 1L);
        // The price is copied from the line as a double, so an order on a 1280 line holds 1280.0.
        // A missing line or price throws here.
        o.put("tripPrice", ((Number) store.lines().get(line).get("price")).doubleValue());
        o.put("orderStatus", status);
        o.put("createTime", System.currentTimeMillis());
        // insert gives the map its id, and the order number is then set to that same id, so
        // orderNo and id match for orders made here.
        store.insert("orders", o);
        o.put("orderNo", o.get("id"));
        return o;
    }

    /**
     * Opens one of the Me tab's order lists, chosen by its row id, and waits until it shows count
     * rows.
     */
    private RecyclerView myOrders(int row, int count) {
        tap(main, R.id.rb_main_me);
        tap(main, row);
        MyOrderActivity mine = follow(MyOrderActivity.class);
        RecyclerView rows = mine.findViewById(R.id.recy_orders);
        com.brileto.yoto.manager.Screens.await(rows, count);
        return rows;
    }

    @Test
    public void lineIsBookedAfterItsChecksWithItsPrepareMoney() {
        RecyclerView lines = main.findViewById(R.id.recycle_view_schema);
        com.brileto.yoto.manager.Screens.await(lines, 3);
        // Taps the rows whose texts include the line's title, out of the three rows awaited.
        for (int i = 0; i < lines.getChildCount(); i++) {
            if (texts(lines.getChildAt(i)).contains("杭州西湖乌镇三日游")) {
                tap(lines.getChildAt(i));
            }
        }
        TriplineDetailActivity detail = follow(TriplineDetailActivity.class);
        // Waiting for the manager's name to show means the line has loaded before booking is
        // tapped.
        TestServer.await(() -> texts(detail.getWindow().getDecorView()).contains("李向导"));
        tap(detail, R.id.button_action);
        UserConfirmTriplineActivity confirm = next(UserConfirmTriplineActivity.class);
        tap(confirm, R.id.text_spread_money_detail);
        // 20% of 1280 is paid before the trip
        assertTrue(text(confirm, R.id.text_prepare_money), text(confirm, R.id.text_prepare_money).contains("256.0"));
        // The rest, 1280 − 256 = 1024, is paid after the start.
        assertTrue(text(confirm, R.id.text_after_start_money).contains("1024.0"));

        // The checks fire one at a time from the same button: no contact name, then a too-short
        // phone, then no start place.
        assertEquals("请填写联系人", tapForToast(confirm, R.id.button_action));
        type(confirm, R.id.edit_conncetor, "王小明");
        type(confirm, R.id.edit_phone, "1380000");
        assertEquals("请输入正确手机号", tapForToast(confirm, R.id.button_action));
        type(confirm, R.id.edit_phone, "13800000002");
        assertEquals("选择出发地", tapForToast(confirm, R.id.button_action));
        tap(confirm, R.id.re_place);
        ChoseStartArriveCityActivity place = follow(ChoseStartArriveCityActivity.class);
        type(place, R.id.edit_search, "杭州");
        RecyclerView found = place.findViewById(R.id.recyclerView3);
        com.brileto.yoto.manager.Screens.await(found, 1);
        tap(found.getChildAt(0));
        tap(place, R.id.tv_commonToolbar_ok);
        // One plus tap takes the party from one person to two, so the total becomes 2 × 1280 =
        // 2560.0 and the stored order holds peopleNum 2.
        tap(confirm, R.id.image_plus);
        tap(confirm, R.id.button_action);

        OrderPayActivity pay = next(OrderPayActivity.class);
        assertEquals("2560.0", text(pay, R.id.text_pay));
        Map<String, Object> o = store.orders().values().stream()
                .filter(r -> "100000000000002".equals(r.get("customerId"))).findFirst().get();
        assertEquals(2L, o.get("peopleNum"));
        assertEquals("杭州", o.get("startPlace"));
        assertEquals("13800000002", o.get("linkPhone"));
        // A new order starts at status 1, which the detail screen shows as awaiting payment; a
        // paid order becomes 2.
        assertEquals("1", o.get("orderStatus"));
    }

    @Test
    public void payingIsUnpaidUntilPingppReportsSuccess() {
        Map<String, Object> o = order(store, "100000000000002", "150674448307066", "1");
        RecyclerView rows = myOrders(R.id.re_wating_pay, 1);
        tap(rows.getChildAt(0).findViewById(R.id.re_order_content));
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        assertEquals("待支付", text(detail, R.id.text_order_status));
        tap(detail, R.id.text_action);

        OrderPayActivity pay = next(OrderPayActivity.class);
        // With no channel chosen the pay button only shows a toast. With button_wechat chosen, a
        // charge with channel wx is created in the Store, but the order stays at status 1.
        assertEquals("请选择支付方式", tapForToast(pay, R.id.button_pay));
        tap(pay, R.id.button_wechat);
        assertEquals("未接入支付渠道，订单未支付", tapForToast(pay, R.id.button_pay));
        Map<String, Object> charge = store.charges().values().iterator().next();
        assertEquals("wx", charge.get("channel"));
        assertEquals("1", o.get("orderStatus"));

        // only a test may say the payment went through
        TestServer.chargeSucceeded(charge.get("id").toString());
        // After the charge is marked paid, onActivityResult is called reflectively with the
        // payment library's request code and a success result, as the payment screen would return
        // it.
        ReflectionHelpers.callInstanceMethod(Activity.class, pay, "onActivityResult",
                ClassParameter.from(int.class, Pingpp.REQUEST_CODE_PAYMENT),
                ClassParameter.from(int.class, Activity.RESULT_OK),
                ClassParameter.from(Intent.class, new Intent().putExtra("pay_result", "success")));
        PaySuccessActivity paid = next(PaySuccessActivity.class);
        // The paid amount is the price for the one person on the order, 1280.0, and the order has
        // moved to status 2.
        assertEquals("1280.0", text(paid, R.id.text_money));
        assertEquals("微信", text(paid, R.id.text_method));
        assertEquals(o.get("orderNo"), text(paid, R.id.text_order_code));
        assertFalse(text(paid, R.id.text_time).isEmpty());
        assertEquals("2", o.get("orderStatus"));
    }

    @Test
    public void unpaidOrdersCountdownStopsWhenItsScreenIsLeftWithoutATap() throws Exception {
        order(store, "100000000000002", "150674448307066", "1");
        RecyclerView rows = myOrders(R.id.re_wating_pay, 1);
        tap(rows.getChildAt(0).findViewById(R.id.re_order_content));
        // The detail screen is rebuilt from a parcelled copy of the started intent rather than
        // followed directly, so its extras have the types they get after a real round trip.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Parcel parcel = Parcel.obtain(); // the order map comes back a HashMap, as on a phone
        opened.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup();
        parcel.recycle();
        assertEquals("待支付", text(detail.get(), R.id.text_order_status));

        // Destroying the screen must stop its pay-time countdown: the text read now must be
        // unchanged after 2.5 seconds of real time and a drained main looper.
        detail.pause().stop().destroy(); // back
        String left = text(detail.get(), R.id.text_pay_time);
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left, text(detail.get(), R.id.text_pay_time));
    }

    @Test
    public void ordersAreDeletedOrCancelledAfterTheirConfirm() {
        // Both orders are paid (status 2). The ended line's order lists as finished, and the other
        // lists as not started.
        Map<String, Object> done = order(store, "100000000000002", "150600000000004", "2");
        Map<String, Object> coming = order(store, "100000000000002", "150675634853801", "2");
        RecyclerView finished = myOrders(R.id.re_trip_end, 1);
        tap(finished.getChildAt(0).findViewById(R.id.li_delete_item));
        assertEquals("删除成功", tapForToast(inDialog("确认")));
        assertFalse(store.orders().containsKey(done.get("id").toString()));
        // After the delete is confirmed, the row is gone from both the Store and the adapter.
        assertEquals(0, finished.getAdapter().getItemCount());

        main.findViewById(R.id.rb_main_home).performClick();
        RecyclerView rows = myOrders(R.id.re_trip_not_started, 1);
        tap(rows.getChildAt(0).findViewById(R.id.re_order_content));
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        assertEquals("未开始", text(detail, R.id.text_order_status));
        tap(detail, R.id.text_cancel);
        assertEquals("删除成功", tapForToast(inDialog("确认")));
        // Cancel on a not-started order deletes it and finishes the detail screen.
        assertTrue(detail.isFinishing());
        assertFalse(store.orders().containsKey(coming.get("id").toString()));
        // event 80: the list reloads, empty now
        android.view.View empty = rows.getRootView().findViewById(R.id.text_no_data);
        TestServer.await(() -> empty.getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void leftOrderConfirmationLeavesTheEventBus() {
        // actionStart opens the line's detail screen directly instead of going through the home
        // list.
        TriplineDetailActivity.actionStart(main, "150674448307066");
        TriplineDetailActivity detail = follow(TriplineDetailActivity.class);
        TestServer.await(() -> texts(detail.getWindow().getDecorView()).contains("李向导"));
        tap(detail, R.id.button_action);
        // handed over through a Parcel, as the system does (the line's map arrives as a HashMap)
        Parcel parcel = Parcel.obtain();
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ActivityController<UserConfirmTriplineActivity> confirm = Robolectric.buildActivity(UserConfirmTriplineActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup();
        // Tapping back finishes the screen. After the rest of its lifecycle has run, it must no
        // longer be registered on the default EventBus.
        tap(confirm.get(), R.id.re_clickBack);
        assertTrue(confirm.get().isFinishing());
        confirm.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(confirm.get()));
    }
}
