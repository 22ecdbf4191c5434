/*
 * Drives the line detail screen and the manager centre through Robolectric. Each test starts from
 * a MainActivity built on the seeded TestServer data with a customer signed in. It clicks a home
 * list row and builds the activity that click started. It then waits with TestServer.await until
 * the server's answer is on screen, and asserts on the texts gathered from the view tree. The
 * first test keeps its ActivityController so a second intent can reach the same detail activity,
 * and the second hands a permission result back to the activity by hand.
 */
package com.brileto.yoto.browse;

import static com.brileto.yoto.browse.HomeTest.list;
import static com.brileto.yoto.manager.Screens.click;
import static com.brileto.yoto.manager.Screens.next;
import static com.brileto.yoto.manager.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brileto.yoto.R;
import com.brileto.yoto.SettleAfterEach;
import com.brileto.yoto.TestServer;
import com.brileto.yoto.account.Screens;
import com.brileto.yoto.linedetail.activity.PrepareMoneyDetailActivity;
import com.brileto.yoto.linedetail.activity.TriplineDetailActivity;
import com.brileto.yoto.mainpage.activity.MainActivity;
import com.brileto.yoto.manager.activity.ManagerCenterActivity;
import com.brileto.yoto.manager.activity.ManagerDetailInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** A trip line's detail (C11) and a manager's centre (C12), opened from the customer's home. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest extends SettleAfterEach {
    /**
     * Built fresh for every test in setUp; clicks on its home lists are what start the screens
     * under test.
     */
    private Activity main;

    @Before
    public void setUp() {
        // The order matters: the event bus is reset, the server seeded and the customer signed in
        // before setup() runs the activity's lifecycle, which is when it asks for its home data.
        Screens.freshEventBus();
        TestServer.seeded();
        TestServer.signIn("13800000002");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Joins every text under the activity's decor view through the list's toString, so one
     * contains() searches the whole screen and a failing assert prints all of it.
     */
    private static String shown(Activity a) {
        return texts(a.getWindow().getDecorView()).toString();
    }

    @Test
    public void lineDetailShowsOverviewDaysOutlineAndPrepareMoneyAndANewIntentsLine() {
        // list() waits for three laid-out rows before row 0 is clicked; the click only records the
        // intent, so the detail activity is built from it here and the controller is kept for
        // newIntent below.
        click(list(main, R.id.recycle_view_schema, 3).getChildAt(0));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<TriplineDetailActivity> controller =
                Robolectric.buildActivity(TriplineDetailActivity.class, opened).setup();
        TriplineDetailActivity detail = controller.get();
        // The detail loads asynchronously, so every later check waits until the line's title has
        // arrived.
        TestServer.await(() -> shown(detail).contains("北京经典四日游"));
        assertTrue(shown(detail), shown(detail).contains("故宫长城一次走完"));
        assertTrue(shown(detail).contains("李向导"));

        // Five chips, and child 2 reads as the second day, so child 0 is the overview chip ahead
        // of day one.
        RecyclerView chips = list(detail, R.id.recy_days, 5);
        click(chips.getChildAt(2).findViewById(R.id.text_day));
        assertEquals("第2天", ((TextView) chips.getChildAt(2).findViewById(R.id.text_day)).getText().toString());
        // The day's points use the same id recy_days as the chip list; searching from the activity
        // would find the chips first, so the lookup starts under frame_fragments.
        RecyclerView points = list(detail.findViewById(R.id.frame_fragments), R.id.recy_days, 1);
        assertTrue(texts(points).toString(), texts(points).contains("八达岭长城"));
        assertTrue(texts(detail.findViewById(R.id.expand_slide)).contains("前门烤鸭"));

        // The money section is opened before the prepare money text is read and before its detail
        // link is clicked.
        click(detail.findViewById(R.id.text_spread_money_detail));
        assertEquals("准备金：￥387.0", ((TextView) detail.findViewById(R.id.text_prepare_money)).getText().toString());
        click(detail.findViewById(R.id.text_see_money_detail));
        // next() builds the activity that the last click started; detail stays as it is for the
        // checks that follow.
        PrepareMoneyDetailActivity money = next(PrepareMoneyDetailActivity.class);
        assertTrue(shown(money), shown(money).contains("三星"));

        // the line asked for again, as a chat's trip card does, shows that line (F19)
        TriplineDetailActivity.actionStart(main, "150674448307066");
        // newIntent on the kept controller hands the recorded intent to the existing activity, so
        // detail is the same object and has to replace its first line's content in place.
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        TestServer.await(() -> shown(detail).contains("杭州西湖乌镇三日游"));
        assertTrue(shown(detail).contains("杭州西湖乌镇三日游"));
        // its chips start again on the overview, so the second day opens
        click(list(detail, R.id.recy_days, 4).getChildAt(2).findViewById(R.id.text_day));
        assertTrue(texts(list(detail.findViewById(R.id.frame_fragments), R.id.recy_days, 1)).contains("乌镇西栅"));
    }

    @Test
    public void refundRulesCallTheServiceOnceThePermissionIsGiven() {
        click(list(main, R.id.recycle_view_schema, 3).getChildAt(0));
        // No second intent is needed here, so next() builds the detail straight from the click.
        TriplineDetailActivity detail = next(TriplineDetailActivity.class);
        TestServer.await(() -> shown(detail).contains("北京经典四日游"));
        // A chain of clicks: open the pay panel, then the refund rules, then in the dialog contact
        // service and confirm, which ends in the CALL_PHONE request.
        click(detail.findViewById(R.id.re_spread_pay));
        click(detail.findViewById(R.id.text_unsubscribe));
        click(Screens.inDialog(R.id.text_connect_service));
        click(Screens.inDialog(R.id.text_app_dialog_yes));
        // the line's fragment asked, so the answer reaches its own handler, which dials
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The dial shows up as the next started activity, with a tel: URI built from the service
        // number.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void managerCentreShowsInfoLinesMoreInfoAndReviews() {
        // Row 0 of the home manager list opens that manager's centre.
        click(list(main, R.id.recycle_view_manager, 1).getChildAt(0));
        ManagerCenterActivity centre = next(ManagerCenterActivity.class);
        RecyclerView lines = list(centre, R.id.recy_manager_line, 4); // F10: the manager's lines show
        assertTrue(texts(lines).contains("杭州西湖乌镇三日游"));
        assertEquals("32", ((TextView) centre.findViewById(R.id.text_age)).getText().toString());
        assertEquals("杭州", ((TextView) centre.findViewById(R.id.text_city)).getText().toString());
        // Screens.toast() returns the last toast, so null means nothing was reported while the
        // centre loaded.
        assertNull(Screens.toast()); // no failed request behind the first tab

        // The click goes to centre, and the more-info activity is built from its intent, while
        // centre stays alive for the tab clicks below.
        click(centre.findViewById(R.id.text_see_more_info));
        ManagerDetailInfoActivity more = next(ManagerDetailInfoActivity.class);
        assertTrue(shown(more), shown(more).contains("浙江大学"));

        // The review tab switches inside the same activity; with one review loaded, the
        // empty-state layout has to stay hidden.
        click(centre.findViewById(R.id.text_evaluate));
        RecyclerView reviews = list(centre, R.id.recy_user_evaluate, 1);
        assertTrue(texts(reviews).toString(), texts(reviews).contains("讲解细致，行程安排合理"));
        assertTrue(texts(reviews).contains("赵丽"));
        assertEquals(View.GONE, centre.findViewById(R.id.re_no_data_layout).getVisibility());

        // back on the info tab, the same profile and lines as the first time
        click(centre.findViewById(R.id.text_info));
        assertTrue(texts(list(centre, R.id.recy_manager_line, 4)).contains("杭州西湖乌镇三日游"));
        assertEquals("32", ((TextView) centre.findViewById(R.id.text_age)).getText().toString());
    }
}
