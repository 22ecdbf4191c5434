/*
 * Robolectric tests of start-up and of launching each screen. setUp reloads the server store from
 * its seed, and the base class settles outstanding requests after each test, so data from one test
 * does not reach the next. The first three tests drive SplashActivity and MainActivity as a user
 * would and follow each started intent. The last test fetches server answers through the app's own
 * HttpMethods, builds a table of screens with the extras their callers pass, and launches every
 * row under its user, gathering all crashes into one assertion. Intents cross a Parcel in
 * delivered before an activity is built from them.
 */
package com.brileto.yoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.mainpage.activity.MainActivity;
import com.brileto.yoto.mainpage.activity.SplashActivity;
import com.brileto.yoto.mainpage.fragment.HomeFragmentManager;
import com.brileto.yoto.mainpage.fragment.HomeFragmentUser;
import com.brileto.yoto.mainpage.fragment.MeFragment;
import com.brileto.yoto.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** The start: guide, splash, the tabs of MainActivity, and every screen of the manifest with its callers' extras. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends SettleAfterEach {
    /**
     * Usernames of seeded accounts. In the screen loop, MANAGER runs with user_status 1 and every
     * other row runs with 0.
     */
    private static final String MANAGER = "13800000001";
    private static final String CUSTOMER = "13800000002";
    /**
     * Id of a seeded trip line. Its detail answer must carry both a tripLine map and a supplier
     * map, because the last test builds most of its extras from them.
     */
    private static final String LINE = "150674448307066";

    @Before
    public void setUp() {
        // Clears the store and refills it from seed.json before each test, so orders, invoices and
        // grabs written by one test are gone for the next.
        TestServer.seeded();
    }

    /** What startActivity does on a device: the extras cross a Parcel (a LinkedTreeMap arrives as a HashMap). */
    private static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start before reading; otherwise createFromParcel would read from the end
        // of the written data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /**
     * Takes the next intent the activity started, checks that it targets the expected class, and
     * builds and resumes that class from the parcelled copy, so the new screen gets exactly what
     * the previous one put in.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, delivered(next)).setup().get();
    }

    /**
     * The fragment in the main content frame that is not hidden is taken as the current tab; null
     * if there is none.
     */
    private static Fragment shownHome(AppCompatActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getId() == R.id.frame_main_content) return f;
        }
        return null;
    }

    @Test
    public void firstLaunchShowsTheGuideAndItsLastButtonOpensTheCustomerHome() {
        // With fresh preferences the splash counts as a first launch, so the guide pager is shown
        // and the background image is hidden.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pager = splash.findViewById(R.id.viewpager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.iv_splash_bg).getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        // Pages are turned one at a time, and idling the looper lets the pager finish its page
        // change before the button is looked up.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View button = null;
        // The button is searched on every child page, because child order need not follow page
        // order, and the visible one is taken. Each child must contain re_to_mainpage, or
        // findViewById returns null and the visibility check throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i).findViewById(R.id.re_to_mainpage);
            if (page.getVisibility() == View.VISIBLE) button = page;
        }
        assertNotNull("the last page shows no button", button);
        // The click must finish the splash and start MainActivity, whose first tab for a customer
        // is the user home.
        button.performClick();
        assertTrue(splash.isFinishing());
        MainActivity main = follow(splash, MainActivity.class);
        assertTrue(shownHome(main) instanceof HomeFragmentUser);
        // The -1 default comes back only if nothing was stored, so any value of at least 0 shows
        // the status bar height was saved during this flow.
        assertTrue(PreferencesUtils.getInt("status_bar_height", -1) >= 0);
    }

    @Test
    public void laterLaunchSignsInAndReachesMainAfterThreeSeconds() {
        // Marks the guide as seen and saves a login, so the splash shows its background and signs
        // in with the saved name and password.
        PreferencesUtils.putInt(SplashActivity.IS_FIRST_KEY, 1);
        PreferencesUtils.putString("username", CUSTOMER);
        PreferencesUtils.putString("userpassword", "123456");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.viewpager).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.iv_splash_bg).getVisibility());
        // Waits until the login answer has set the user map in AppContext; the nickname check then
        // shows the answer was also written to preferences.
        TestServer.await(() -> AppContext.getInstance().getUserBean() != null);
        assertEquals("王小明", PreferencesUtils.getString("nickname", ""));
        // Nothing may start before the delay has run out.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Moves the main looper's clock forward three seconds, so the delayed start runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        MainActivity main = follow(splash, MainActivity.class);
        assertTrue(shownHome(main) instanceof HomeFragmentUser);
    }

    @Test
    public void managerStatusPutsTheManagerHomeOnTheFirstTabAndTheTabsSwitch() {
        // The manager login and user_status 1 are both set before the activity is built, so its
        // first tab already sees them.
        TestServer.signIn(MANAGER);
        PreferencesUtils.putInt("user_status", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shownHome(main) instanceof HomeFragmentManager);
        // Clicking the Me button and then idling lets the fragment switch finish before the shown
        // fragment is checked.
        main.findViewById(R.id.rb_main_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownHome(main) instanceof MeFragment);
    }

    // ---- every screen of the manifest, with the extras its callers give ----

    /** The data of a server answer, fetched as the calling screen fetches it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> T answer(Consumer<ProgressSubscriber> call) {
        // A bare started Activity gives the ProgressSubscriber the host it needs.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<Object> got = new AtomicReference<>();
        // The lambda makes the same HttpMethods request a screen makes. onNext requires the server
        // status "0" and keeps the data part.
        call.accept(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult>() {
            @Override
            public void onNext(HttpResult res) {
                assertEquals("0", res.getStatus());
                got.set(res.getData());
            }
        }, host));
        // await idles the main looper until data arrives or ten seconds pass; assertNotNull then
        // reports a timeout as "no answer".
        TestServer.await(() -> got.get() != null);
        assertNotNull("no answer", got.get());
        // T is whatever type the caller assigns to, so a wrong type fails with a
        // ClassCastException at the caller, not here.
        return (T) got.get();
    }

    @SuppressWarnings("unchecked")
    private static LinkedTreeMap firstRow(LinkedTreeMap data, String list) {
        // Takes row 0 of the named list. An empty list throws IndexOutOfBoundsException, so the
        // seed or an earlier call must already have produced a row.
        return ((List<LinkedTreeMap>) data.get(list)).get(0);
    }

    /**
     * One row of the launch table: the full activity class name, the username to sign in as (null
     * means no login), and the extras as alternating key and value.
     */
    private static final class Screen {
        final String name;
        final String user;
        final Object[] extras;

        Screen(String name, String user, Object... extras) {
            this.name = name;
            this.user = user;
            this.extras = extras;
        }
    }

    /**
     * JUnit creates a new instance for each test method, so the list is empty whenever the last
     * test starts filling it.
     */
    private final List<Screen> screens = new ArrayList<>();

    private void screen(String name, String user, Object... extras) {
        // Names are given relative to com.brileto.yoto. so they can be compared with the
        // manifest's activity names.
        screens.add(new Screen("com.brileto.yoto." + name, user, extras));
    }

    @Test
    public void everyManifestActivityStartsWithItsCallersExtras() throws Exception {
        // Data as the callers hold it: answers of the server for the seed, a booked order, an invoice and a grab.
        TestServer.signIn(CUSTOMER);
        // The trip line detail supplies the tripLine map and its supplier. Both are reused below
        // as extras and for the supplier id.
        LinkedTreeMap detail = answer(s -> HttpMethods.getInstance().getTripLineDetail(s, LINE));
        LinkedTreeMap tripLine = (LinkedTreeMap) detail.get("tripLine");
        LinkedTreeMap supplier = (LinkedTreeMap) detail.get("supplier");
        // Books the line for two people with this supplier; the answer is the addDataResult that
        // the pay screens receive.
        LinkedTreeMap added = answer(s -> HttpMethods.getInstance().createOrderDetail(s, LINE,
                supplier.get("id").toString(), 2, "王小明", CUSTOMER, "杭州"));
        // Page 1, page size 6, of the customer's orders of type "1". The first gudingList row
        // becomes the order for the detail, pay, judge and invoice screens.
        LinkedTreeMap order = firstRow(answer(s -> HttpMethods.getInstance().getMyOrder(s, 1, 6, "1")), "gudingList");
        // Requests an invoice for that order, so the invoice history has a row whose id the
        // invoice screens open.
        answer(s -> HttpMethods.getInstance().createInvoice(s, order.get("orderNo").toString(), "个人", "旅游服务",
                "王小明", CUSTOMER, "330000", "330100", "330106", "文三路1号", ""));
        String invoiceId = firstRow(answer(s -> HttpMethods.getInstance().getInvoicesHistoryList(s, 1, 6)), "rows")
                .get("id").toString();
        // The customer's first published request becomes the tripline extra of
        // SelectOrderManagerActivity.
        LinkedTreeMap request = firstRow(answer(s -> HttpMethods.getInstance().getPublishList(s, 1, 6)), "rows");
        // The manager detail answer nests the user map under "user"; ManagerDetailInfoActivity
        // receives that map.
        LinkedTreeMap manager = (LinkedTreeMap) ((LinkedTreeMap) answer(s -> HttpMethods.getInstance()
                .getManagerDetailInfo(s, supplier.get("id").toString(), 1, 6))).get("user");
        // Switches the signed-in user, so the requests that follow are answered for the manager.
        TestServer.signIn(MANAGER);
        LinkedTreeMap need = firstRow(answer(s -> HttpMethods.getInstance().getManagerRecommendNeed(s, 1, 6)), "rows");
        // The grab sends a JSON copy of the trip line with createorId set to the supplier. The
        // LinkedHashMap copy leaves tripLine itself unchanged for the screens that receive it.
        Map<String, Object> grabLine = new LinkedHashMap<>(tripLine);
        grabLine.put("createorId", supplier.get("id"));
        // Grabbing the first recommended need creates the grab whose tripLineId
        // GrabOrderDetailActivity then opens.
        answer(s -> HttpMethods.getInstance().managerGrab(s, new Gson().toJson(grabLine), need.get("id").toString()));
        String grabLineId = firstRow(answer(s -> HttpMethods.getInstance().getManagerGrabTriplineList(s, 1, 6)), "rows")
                .get("tripLineId").toString();
        LinkedTreeMap published = firstRow(answer(s -> HttpMethods.getInstance()
                .getManagerPublishedTripline(s, 1, 6)), "gudingTripLine");
        // The start date is ten days ahead and the end date three days after it, so the upload
        // screen gets a future range whose end comes after its start.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_YEAR, 10);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_YEAR, 3);
        // Two paths make position 1 a valid index into pics.
        ArrayList<String> pics = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"));

        // A class may appear more than once, with other users or extras, to cover each branch its
        // callers use; every app activity in the manifest needs at least one row.
        screen("mainpage.activity.SplashActivity", null);
        screen("mainpage.activity.MainActivity", null);
        screen("mainpage.activity.MainActivity", MANAGER);
        screen("mainpage.activity.CompletedTriplineActivity", null);
        screen("mainpage.activity.NewUserReaderActivity", null);
        screen("mainpage.activity.SearchActivity", null);
        screen("mainpage.activity.ManagerSearchActivity", MANAGER);
        screen("mainpage.activity.SelectOrderManagerActivity", CUSTOMER, "tripline", request);
        screen("linedetail.activity.TriplineDetailActivity", null, "tripid", LINE);
        screen("linedetail.activity.TriplineDetailActivity", MANAGER, "tripid", LINE);
        screen("linedetail.activity.PrepareMoneyDetailActivity", CUSTOMER, "tripline", tripLine);
        screen("linedetail.activity.UserConfirmTriplineActivity", CUSTOMER, "tripLine", tripLine, "manager", supplier);
        // no caller: the same extras as UserConfirmTriplineActivity, whose screen it mirrors
        screen("linedetail.activity.UserConfirmAfterSelectActivity", CUSTOMER, "tripLine", tripLine,
                "manager", supplier);
        screen("linedetail.activity.GrabOrderDetailActivity", MANAGER, "tripid", grabLineId);
        screen("manager.activity.ManagerCenterActivity", null, "managerId", supplier.get("id").toString(),
                "managerName", supplier.get("name").toString(), "isCollected", "0");
        screen("manager.activity.ManagerDetailInfoActivity", null, "manager", manager);
        screen("manager.activity.ManagerPublishAndOrderActivity", MANAGER);
        screen("manager.activity.ManagerPublishAndOrderActivity", MANAGER, "category", 2);
        screen("manager.activity.NeedDetailsActivity", MANAGER, "need_detail", need);
        screen("manager.activity.RecommendNeedActivity", MANAGER);
        screen("mecenter.activity.LoginRegisterActivity", null);
        screen("mecenter.activity.UserAgreementActivity", null);
        screen("mecenter.activity.MySettingActivity", CUSTOMER);
        screen("mecenter.activity.AboutUsActivity", CUSTOMER);
        screen("mecenter.activity.ChangePhoneActivity", CUSTOMER);
        screen("mecenter.activity.ChangePwdActivity", CUSTOMER);
        screen("mecenter.activity.UserComplaneActivity", CUSTOMER);
        screen("mecenter.activity.ChangeMyInfoActivity", CUSTOMER);
        screen("mecenter.activity.ChangeManagerInfoActivity", MANAGER);
        screen("mecenter.activity.ManagerAuthenActivity", CUSTOMER);
        screen("mecenter.activity.ManagerCollectionActivity", MANAGER);
        screen("mecenter.activity.MyCollectionActivity", CUSTOMER);
        screen("mecenter.activity.MyOrderActivity", CUSTOMER, "type", 1);
        screen("mecenter.activity.OrderDetailActivity", CUSTOMER, "order", order);
        // OrderPayActivity and PaySuccessActivity each get one row per source: a fresh booking
        // (addDataResult) or an existing order (orderDetailResult). The null values go in as null
        // Serializable extras.
        screen("mecenter.activity.OrderPayActivity", CUSTOMER, "addDataResult", added);
        screen("mecenter.activity.OrderPayActivity", CUSTOMER, "orderDetailResult", order);
        screen("mecenter.activity.PaySuccessActivity", CUSTOMER, "orderDetailResult", null, "addDataResult", added,
                "method", 1);
        screen("mecenter.activity.PaySuccessActivity", CUSTOMER, "orderDetailResult", order, "addDataResult", null,
                "method", 2);
        // The Double is put as a double extra; this row passes deposit_money instead of an order.
        screen("mecenter.activity.PaySuccessActivity", MANAGER, "deposit_money", 20000.0, "method", 3);
        // The judged trip line's id is taken from the order's nested tripLine map.
        screen("mecenter.activity.JudgeActivity", CUSTOMER, "triplineId",
                ((Map<?, ?>) order.get("tripLine")).get("id").toString());
        screen("mecenter.activity.MultiPictureActivity", CUSTOMER, "position", 1, "pics", pics, "visiable", true);
        screen("creditaccount.activity.ManagerCreditActivity", MANAGER);
        screen("creditaccount.activity.DepositDetailActivity", MANAGER);
        // pay is given as a String here, not as a number.
        screen("creditaccount.activity.DepositPayActivity", MANAGER, "pay", "20000.0");
        screen("receiptandbank.activity.GatheringAccountsActuvity", MANAGER);
        screen("receiptandbank.activity.ReceiptActivity", CUSTOMER);
        screen("receiptandbank.activity.ReceiptHistoryActivity", CUSTOMER);
        screen("receiptandbank.activity.ReceiptEditActivity", CUSTOMER, "orderId", order.get("id").toString());
        screen("receiptandbank.activity.ReceiptDetailActivity", CUSTOMER, "cardid", invoiceId);
        screen("receiptandbank.activity.ReceiptTriplineActivity", CUSTOMER, "invoiceId", invoiceId);
        screen("reserveline.activity.ChoseDateActivity", CUSTOMER);
        screen("reserveline.activity.ChoseStartArriveCityActivity", CUSTOMER, "flag", true);
        screen("reserveline.activity.ChoseStartArriveCityActivity", MANAGER, "flag", false);
        // The two Calendars go in as Serializable extras.
        screen("reserveline.activity.UploadTriplineActivity", CUSTOMER, "startCity", "上海", "endCity", "成都_九寨沟",
                "startDate", start, "endDate", end, "startMoney", "3000", "endMoney", "6000", "peopleNumber", 2,
                "pay", "飞机", "remark", "想看熊猫");
        screen("publishtripline.activity.EditTriplineBeforeGrabActivity", MANAGER, "need_detail", need);
        screen("publishtripline.activity.EditPrepareMoneyActivity", MANAGER);
        screen("publishtripline.activity.EditTriplineDayDataActivity", MANAGER, "days", 4);
        screen("publishtripline.activity.ResendActivity", MANAGER, "tripLine", published, "title", "重新发布");

        // Failures are collected instead of thrown, so a single run reports every broken screen.
        List<String> failures = new ArrayList<>();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (ActivityInfo info : pm.getPackageInfo("com.brileto.yoto", PackageManager.GET_ACTIVITIES).activities) {
            // Every activity of this package in the manifest must have a row; activities from
            // other packages are skipped.
            if (info.name.startsWith("com.brileto.yoto.") && screens.stream().noneMatch(s -> s.name.equals(info.name))) failures.add(info.name + ": not in the table");
        }
        for (Screen screen : screens) {
            // Clears the user map and the trip line being edited that the previous screen left, so
            // each row starts only from its own login.
            AppContext.getInstance().setUserBean(null);
            AppContext.getInstance().setCurrentEditingTripline(null);
            // user_status is written for every row, so a customer row or a row with no login never
            // keeps the previous manager status.
            PreferencesUtils.putInt("user_status", MANAGER.equals(screen.user) ? 1 : 0);
            // A row with a null user runs with no user map in AppContext.
            if (screen.user != null) TestServer.signIn(screen.user);
            Intent intent = new Intent().setClassName("com.brileto.yoto", screen.name);
            // Extras are read in pairs: index i holds the key and i + 1 its value; an odd count
            // throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < screen.extras.length; i += 2) {
                String key = (String) screen.extras[i];
                Object value = screen.extras[i + 1];
                // Each boxed value is unboxed so the primitive putExtra overload is chosen and
                // getIntExtra, getBooleanExtra or getDoubleExtra finds it. Maps, lists, Calendars
                // and null go in as Serializable.
                if (value instanceof String) intent.putExtra(key, (String) value);
                else if (value instanceof Integer) intent.putExtra(key, (int) (Integer) value);
                else if (value instanceof Boolean) intent.putExtra(key, (boolean) (Boolean) value);
                else if (value instanceof Double) intent.putExtra(key, (double) (Double) value);
                else intent.putExtra(key, (Serializable) value);
            }
            try {
                @SuppressWarnings("unchecked")
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                        (Class<? extends Activity>) Class.forName(screen.name), delivered(intent)).setup();
                // This await serves as a 400 ms wait that keeps idling the main looper, so
                // requests started by the screen can answer and their callbacks run while it is
                // shown.
                long until = System.currentTimeMillis() + 400;
                TestServer.await(() -> System.currentTimeMillis() > until);
                // Tearing down inside the try also counts a crash in onPause, onStop or onDestroy
                // as this screen's failure.
                controller.pause().stop().destroy();
            } catch (Throwable t) {
                // The innermost cause is reported, since the thrown exception may wrap the one
                // raised in the screen's code.
                Throwable cause = t;
                while (cause.getCause() != null) cause = cause.getCause();
                // at is the first stack frame in app code, which is where the screen failed; it
                // stays null if the trace has no such frame.
                StackTraceElement at = null;
                for (StackTraceElement e : cause.getStackTrace()) {
                    if (e.getClassName().startsWith("com.brileto.yoto")) {
                        at = e;
                        break;
                    }
                }
                // Each entry names the screen, the user it ran as, the root exception and that
                // frame.
                failures.add(screen.name + " (" + screen.user + "): " + cause + " at " + at);
            }
        }
        // One assertion at the end lists every failure, one per line.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
