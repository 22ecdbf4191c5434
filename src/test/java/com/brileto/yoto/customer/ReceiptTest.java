/*
 * Exercises the customer's invoice screens: choosing finished trips, filling in the invoice form,
 * and reading the invoice history and its detail. Setup inserts one paid order on an ended line
 * for the signed-in customer and opens the invoice list from the Me tab, so each test starts there
 * with that trip listed. The form test then reads the Store, where the invoice and the order point
 * at each other. The history test inserts an invoice itself and links the order to it. The last
 * test sets fractional line prices to check the selected total.
 */
package com.brileto.yoto.customer;

import static com.brileto.yoto.account.Screens.follow;
import static com.brileto.yoto.account.Screens.inDialog;
import static com.brileto.yoto.account.Screens.tap;
import static com.brileto.yoto.account.Screens.tapForToast;
import static com.brileto.yoto.account.Screens.text;
import static com.brileto.yoto.account.Screens.type;
import static com.brileto.yoto.manager.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.brileto.yoto.R;
import com.brileto.yoto.SettleAfterEach;
import com.brileto.yoto.TestServer;
import com.brileto.yoto.account.Screens;
import com.brileto.yoto.mainpage.activity.MainActivity;
import com.brileto.yoto.receiptandbank.activity.ReceiptActivity;
import com.brileto.yoto.receiptandbank.activity.ReceiptDetailActivity;
import com.brileto.yoto.receiptandbank.activity.ReceiptEditActivity;
import com.brileto.yoto.receiptandbank.activity.ReceiptHistoryActivity;
import com.brileto.yoto.receiptandbank.activity.ReceiptTriplineActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.server.Store;

/** Asking for an invoice for a finished trip (C18), and the invoice history and detail (C19). */
@RunWith(RobolectricTestRunner.class)
public class ReceiptTest extends SettleAfterEach {
    private Store store;
    private Map<String, Object> order;
    private ReceiptActivity receipts;

    @Before
    public void setUp() {
        Screens.freshEventBus();
        store = TestServer.seeded();
        TestServer.signIn("13800000002");
        order = OrderTest.order(store, "100000000000002", "150600000000004", "2");
        Activity main = Screens.open(MainActivity.class);
        tap(main, R.id.rb_main_me);
        tap(main, R.id.re_invoice);
        receipts = follow(ReceiptActivity.class);
    }

    /**
     * Waits until the list shows one row, so callers can tap its first child.
     */
    private RecyclerView list(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        com.brileto.yoto.manager.Screens.await(list, 1);
        return list;
    }

    @Test
    public void invoiceIsAskedForWithEveryFieldFilledAndKeepsItsTitle() {
        RecyclerView trips = list(receipts, R.id.recy_invoice);
        assertEquals("请先选择要开发票的行程", tapForToast(receipts, R.id.btn_next_step));
        // With no trip selected the next step only shows a toast; selecting the first trip lets it
        // open the form.
        tap(trips.getChildAt(0).findViewById(R.id.image_select));
        tap(receipts, R.id.btn_next_step);

        ReceiptEditActivity form = follow(ReceiptEditActivity.class);
        type(form, R.id.editText, "旅游服务费");
        type(form, R.id.shoujianren, "王小明");
        type(form, R.id.lianxidianhua, "13800000002");
        type(form, R.id.xiangxidizhi, "文三路 1 号");
        type(form, R.id.text_taxpayer_identity_number, "91330100MA00000000");
        type(form, R.id.fapiaojiner, "980");
        // The address row opens a dialog, which is confirmed as it is shown.
        tap(form, R.id.text_address);
        tap(inDialog("确定"));
        // the title is still empty
        assertEquals("请填写完数据", tapForToast(form, R.id.tijiao_id));
        type(form, R.id.taitou, "杭州布里托科技有限公司");
        tap(form, R.id.tijiao_id);
        // Submitting asks for confirmation in a dialog, and that dialog's submit button gives the
        // success toast.
        assertEquals("提交成功", tapForToast(inDialog(R.id.btn_submit)));

        Map<String, Object> invoice = store.invoices().values().iterator().next();
        assertEquals("杭州布里托科技有限公司", invoice.get("headInvoice"));
        assertEquals("旅游服务费", invoice.get("content"));
        assertEquals(order.get("orderNo"), invoice.get("orderNo"));
        // The invoice stores the order number and the order stores the invoice id, so each one can
        // find the other.
        assertEquals(invoice.get("id"), order.get("invoiceId"));
    }

    @Test
    public void historyOpensTheInvoiceAndItsTrips() {
        Map<String, Object> invoice = new LinkedHashMap<>();
        invoice.put("userId", "100000000000002");
        invoice.put("orderNo", order.get("orderNo"));
        invoice.put("writePrice", 980.0);
        // Status 5 is the one the detail screen shows as already issued.
        invoice.put("invoiceStatus", "5");
        invoice.put("headInvoice", "杭州布里托科技有限公司");
        invoice.put("content", "旅游服务费");
        invoice.put("createTime", System.currentTimeMillis());
        store.insert("invoices", invoice);
        order.put("invoiceId", invoice.get("id"));

        tap(receipts, R.id.text_invoice_history);
        ReceiptHistoryActivity history = follow(ReceiptHistoryActivity.class);
        tap(list(history, R.id.recycleview).getChildAt(0).findViewById(R.id.cardView));
        ReceiptDetailActivity detail = follow(ReceiptDetailActivity.class);
        TestServer.await(() -> text(detail, R.id.text_title).equals("杭州布里托科技有限公司"));
        assertEquals("杭州布里托科技有限公司", text(detail, R.id.text_title));
        assertEquals("已开票", text(detail, R.id.inv_status_title));
        // num counts the trips the invoice covers, which here is the one linked order.
        assertEquals("1", text(detail, R.id.num));
        tap(detail, R.id.re_triplines);
        RecyclerView trips = list(follow(ReceiptTriplineActivity.class), R.id.recycleview_id);
        // The trips screen lists the ended line, and its texts include that line's city.
        assertTrue(texts(trips).toString(), texts(trips).contains("厦门"));
    }

    @Test
    public void totalOfFractionalPricesIsNothingOnceEachRowIsDeselected() {
        // With prices of 99.5 and 50.5, select-all is expected to show ￥149, which is 99 + 50.
        // After both rows are deselected, the count must read 0 and the total ￥0, with no
        // fractional remainder left.
        store.lines().get("150600000000004").put("price", 99.5);
        store.lines().get("150674448307066").put("price", 50.5);
        OrderTest.order(store, "100000000000002", "150674448307066", "2");
        ReceiptActivity again = Screens.open(ReceiptActivity.class);
        RecyclerView trips = again.findViewById(R.id.recy_invoice);
        com.brileto.yoto.manager.Screens.await(trips, 2);
        tap(again, R.id.image_select_all);
        assertEquals("￥149", text(again, R.id.text_sum_money));
        tap(trips.getChildAt(0).findViewById(R.id.image_select));
        tap(trips.getChildAt(1).findViewById(R.id.image_select));
        assertEquals("0", text(again, R.id.text_selected_number));
        assertEquals("￥0", text(again, R.id.text_sum_money));
    }
}
