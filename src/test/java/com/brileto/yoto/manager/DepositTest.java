/*
 * Drives the manager's credit-deposit and payout-account screens through Robolectric against the
 * test server, then checks the server's Store after each step. Every test starts on the Me tab of
 * a MainActivity. credit() opens the deposit screen and waits for its first server answer. A
 * payment is recorded as a charge first. It is marked successful only through
 * TestServer.chargeSucceeded, and its result is then fed back to the pay screen by calling
 * onActivityResult reflectively.
 */
package com.brileto.yoto.manager;

import static com.brileto.yoto.manager.Screens.MANAGER;
import static com.brileto.yoto.manager.Screens.click;
import static com.brileto.yoto.manager.Screens.count;
import static com.brileto.yoto.manager.Screens.next;
import static com.brileto.yoto.manager.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.brileto.yoto.R;
import com.brileto.yoto.SettleAfterEach;
import com.brileto.yoto.TestServer;
import com.brileto.yoto.creditaccount.activity.DepositDetailActivity;
import com.brileto.yoto.creditaccount.activity.DepositPayActivity;
import com.brileto.yoto.creditaccount.activity.ManagerCreditActivity;
import com.brileto.yoto.mainpage.activity.MainActivity;
import com.brileto.yoto.mecenter.activity.PaySuccessActivity;
import com.brileto.yoto.receiptandbank.activity.GatheringAccountsActuvity;
import com.pingplusplus.android.Pingpp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Map;

import standin.server.Store;

/** The manager's credit deposit (M12, M13, M14) and payout account (M15), from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class DepositTest extends SettleAfterEach {
    /**
     * Server-side state prepared by Screens.manager(). Assertions read charges, deposits and users
     * from it, not only from the screen.
     */
    private Store store;
    private Activity main;

    @Before
    public void setUp() {
        store = Screens.manager();
        // setup() runs the activity through create, start and resume, so its views exist before
        // the Me tab is clicked.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_main_me));
    }

    /**
     * Returns only once deposit_remain has text, since that label is filled from the server
     * answer. Calling it again opens a fresh activity showing fresh figures.
     */
    private ManagerCreditActivity credit() {
        click(main.findViewById(R.id.re_credit_deposit));
        ManagerCreditActivity credit = next(ManagerCreditActivity.class);
        TestServer.await(() -> !((TextView) credit.findViewById(R.id.deposit_remain)).getText().toString().isEmpty()); // deposit_paid starts at "0"
        return credit;
    }

    @Test
    public void depositIsChargedUnpaidUntilPingppReportsSuccess() {
        ManagerCreditActivity credit = credit();
        // With nothing paid, the screen asks for the full 20000 and refund is disabled. The charge
        // below must change this state.
        assertEquals("补交押金 20000.0 元", ((TextView) credit.findViewById(R.id.deposit_remain)).getText().toString());
        assertFalse(credit.findViewById(R.id.deposit_back).isEnabled());

        click(credit.findViewById(R.id.btn_charge));
        DepositPayActivity pay = next(DepositPayActivity.class);
        click(pay.findViewById(R.id.weixin_chick));
        click(pay.findViewById(R.id.promptlyPay));
        // The pay call ends in the failure toast, yet the charge request has already reached the
        // server.
        TestServer.await(() -> "支付失败".equals(Screens.toast()));
        assertEquals("支付失败", Screens.toast());
        // Only one charge exists here, so the first value is the one just made. It carries the
        // deposit type, the wx channel picked above and the amount.
        Map<String, Object> charge = store.charges().values().iterator().next();
        assertEquals("1", charge.get("depositType"));
        assertEquals("wx", charge.get("channel"));
        assertEquals(20000L, charge.get("depositAmount"));
        // No deposit record yet: creating a charge alone does not count as paid.
        assertEquals(0, store.deposits().size());

        // only a test may say the payment went through
        TestServer.chargeSucceeded(charge.get("id").toString());
        Intent paid = new Intent().putExtra("pay_result", "success");
        // onActivityResult is protected, so it is called reflectively. It gets Pingpp's request
        // code and a success extra, as the payment client would deliver them.
        ReflectionHelpers.callInstanceMethod(Activity.class, pay, "onActivityResult",
                ClassParameter.from(int.class, Pingpp.REQUEST_CODE_PAYMENT),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, paid));
        // peek leaves the started intent queued, so next() can still take PaySuccessActivity.
        Intent success = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(20000.0, success.getDoubleExtra("deposit_money", 0), 0);
        next(PaySuccessActivity.class);

        // The reopened screen shows the paid amount, now without decimals, and charging is
        // disabled.
        ManagerCreditActivity after = credit();
        assertEquals("押金 20000 元", ((TextView) after.findViewById(R.id.deposit_remain)).getText().toString());
        assertFalse(after.findViewById(R.id.btn_charge).isEnabled());
    }

    @Test
    public void paidDepositIsAskedBackAndShowsInTheHistory() {
        // Seeds a paid deposit without the pay screen: a charge row for the manager is inserted
        // and then marked succeeded by its id.
        TestServer.chargeSucceeded(store.insert("charges", new java.util.LinkedHashMap<>(Map.of(
                "userId", MANAGER, "depositType", "1", "depositAmount", 20000L, "channel", "alipay"))).get("id").toString());
        ManagerCreditActivity credit = credit();
        click(credit.findViewById(R.id.deposit_back));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_deposit_back));
        TestServer.await(() -> "退款成功".equals(Screens.toast()));
        assertEquals("退款成功", Screens.toast());
        // The refund leaves exactly one history entry of type 4 in the deposits table.
        assertEquals(1, count(store.deposits(), "historyType", "4"));

        click(credit.findViewById(R.id.tv_commonToolbar_ok));
        DepositDetailActivity history = next(DepositDetailActivity.class);
        RecyclerView rows = history.findViewById(R.id.recy_deposit);
        // The history must list both the payment and the refund, so two rows are awaited.
        Screens.await(rows, 2);
        assertTrue(texts(rows).toString(), texts(rows).containsAll(java.util.Arrays.asList("付款成功", "退款成功")));
    }

    @Test
    public void payoutAccountIsStored() {
        click(main.findViewById(R.id.re_gain_account));
        GatheringAccountsActuvity account = next(GatheringAccountsActuvity.class);
        ((EditText) account.findViewById(R.id.gathering_accounts_name)).setText(" 李向导 ");
        ((EditText) account.findViewById(R.id.gathering_accounts_accounts)).setText("li@example.com");
        click(account.findViewById(R.id.gathering_accounts_button));
        TestServer.await(account::isFinishing);
        assertEquals("提交成功", Screens.toast());
        // The name was typed with surrounding spaces, and the stored alipayName has them trimmed.
        assertEquals("李向导", store.users().get(MANAGER).get("alipayName"));
        assertEquals("li@example.com", store.users().get(MANAGER).get("alipayNo"));
    }
}
