/*
 * Exercises the settings screen reached from the Me tab: changing the password, changing the phone
 * with a code the server sent, sending feedback, clearing the cache, and logging out. openSettings
 * signs in a seeded user by phone unless the phone is null, opens MainActivity into the main field
 * and follows to MySettingActivity; each test then follows on to its sub-screen. Server effects
 * are read from the seeded Store by user id, and local effects from PreferencesUtils, AppContext
 * and the views.
 */
package com.brileto.yoto.account;

import static com.brileto.yoto.account.Screens.follow;
import static com.brileto.yoto.account.Screens.inDialog;
import static com.brileto.yoto.account.Screens.open;
import static com.brileto.yoto.account.Screens.tap;
import static com.brileto.yoto.account.Screens.tapForToast;
import static com.brileto.yoto.account.Screens.text;
import static com.brileto.yoto.account.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.brileto.yoto.R;
import com.brileto.yoto.SettleAfterEach;
import com.brileto.yoto.TestServer;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.mainpage.activity.MainActivity;
import com.brileto.yoto.mainpage.activity.SplashActivity;
import com.brileto.yoto.mecenter.activity.ChangeMyInfoActivity;
import com.brileto.yoto.mecenter.activity.ChangePhoneActivity;
import com.brileto.yoto.mecenter.activity.ChangePwdActivity;
import com.brileto.yoto.mecenter.activity.MySettingActivity;
import com.brileto.yoto.mecenter.activity.UserComplaneActivity;
import com.brileto.yoto.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Map;

import standin.server.Store;

/** S7 password, S8 phone, S9 feedback, S10 cache, S11 log out: the Me tab's settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends SettleAfterEach {
    private Store store;
    /**
     * Kept by openSettings so a test can go on from the Me tab after a settings screen, as the
     * phone change does.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Screens.freshEventBus();
        store = TestServer.seeded();
    }

    /**
     * A null phone keeps whatever sign-in state exists, so a test can stay logged out or sign in
     * first itself, as the log-out test does.
     */
    private MySettingActivity openSettings(String phone) {
        if (phone != null) {
            TestServer.signIn(phone);
        }
        main = open(MainActivity.class);
        tap(main, R.id.re_setting);
        return follow(MySettingActivity.class);
    }

    /**
     * Looks a user up by the id key of the users table, not by phone.
     */
    private Map<String, Object> user(String id) {
        return store.users().get(id);
    }

    /**
     * Reads the message view of the dialog shown last.
     */
    private static String dialogMessage() {
        return ((TextView) inDialog(R.id.text_app_dialog_message)).getText().toString();
    }

    @Test
    public void passwordChangeChecksTheFieldsAndStoresTheNewOne() {
        tap(openSettings("13800000003"), R.id.text_chang_pwd);
        ChangePwdActivity screen = follow(ChangePwdActivity.class);
        // With every field empty, the old password is checked first.
        assertEquals("请输入原密码", tapForToast(screen, R.id.button_confirm));
        type(screen, R.id.edit_old_pwd, "123456");
        type(screen, R.id.edit_new_pwd, "abc789");
        type(screen, R.id.edit_confirm_new_pwd, "abc780");
        // New and confirm passwords that differ in one character are refused.
        assertEquals("两次输入密码不一致", tapForToast(screen, R.id.button_confirm));
        type(screen, R.id.edit_confirm_new_pwd, "abc789");
        assertEquals("修改成功", tapForToast(screen, R.id.button_confirm));
        assertTrue(screen.isFinishing());
        // The server now holds the new password under the signed-in user's id.
        assertEquals("abc789", user("100000000000003").get("password"));
        // the next start signs in by itself with the saved login
        AppContext.getInstance().setUserBean(null);
        // With the bean cleared and IS_FIRST_KEY set to 1, opening SplashActivity has to sign in
        // again from the saved login, and the id shows it is the same user.
        PreferencesUtils.putInt(SplashActivity.IS_FIRST_KEY, 1);
        open(SplashActivity.class);
        TestServer.await(() -> AppContext.getInstance().getUserBean() != null);
        assertEquals("100000000000003", AppContext.getInstance().getUserBean().get("id"));
    }

    @Test
    public void phoneChangeNeedsTheCodeTheServerSent() {
        tap(openSettings("13800000003"), R.id.text_chang_phone);
        ChangePhoneActivity screen = follow(ChangePhoneActivity.class);
        // An empty new number is refused before a code is asked for.
        assertEquals("请输入新手机号", tapForToast(screen, R.id.button_confirm));
        type(screen, R.id.edit_phone, "13900000033");
        assertEquals("验证码发送成功，请注意查收短信", tapForToast(screen, R.id.text_get_code));
        type(screen, R.id.edit_very_code, "1");
        // A one-digit code is refused.
        assertEquals("请输入正确验证码", tapForToast(screen, R.id.button_confirm));
        // The code field takes four digits: the code the server sends must fit in it.
        String code = String.valueOf(store.codes().get("13900000033").get("code"));
        type(screen, R.id.edit_very_code, code);
        // Reading the field back shows the full code fit and was not cut short by the field's
        // length limit.
        assertEquals(code, text(screen, R.id.edit_very_code));
        type(screen, R.id.edit_phone, "13900000034"); // the code is the other number's
        assertEquals("请输入正确验证码", tapForToast(screen, R.id.button_confirm));
        type(screen, R.id.edit_phone, "13900000033");
        // With the number and code matching, the server changes the user's phone, and the profile
        // screen opened from the kept main screen shows the new number.
        assertEquals("修改成功", tapForToast(screen, R.id.button_confirm));
        assertEquals("13900000033", user("100000000000003").get("phone"));
        tap(main, R.id.text_see_info);
        assertEquals("13900000033", text(follow(ChangeMyInfoActivity.class), R.id.text_phone));
    }

    @Test
    public void feedbackMustNotBeEmptyAndIsStored() {
        // A null phone keeps the test logged out, so feedback is sent without a user.
        tap(openSettings(null), R.id.text_user_comment);
        UserComplaneActivity screen = follow(UserComplaneActivity.class);
        assertEquals("请输入意见后再提交", tapForToast(screen, R.id.button_confirm));
        type(screen, R.id.edit_complane, "希望增加更多线路");
        assertEquals("提交成功", tapForToast(screen, R.id.button_confirm));
        assertEquals("希望增加更多线路", store.complaints().values().iterator().next().get("description"));
    }

    @Test
    public void clearingTheCacheEmptiesItOnceThenThereIsNone() throws Exception {
        MySettingActivity settings = openSettings(null);
        // A 2048-byte file in the app's cache directory gives the cache a nonzero size, so the
        // first tap offers to clear it.
        File cached = new File(settings.getCacheDir(), "page.cache");
        java.nio.file.Files.write(cached.toPath(), new byte[2048]);
        tap(settings, R.id.text_clear_save);
        // Only the start of the message is fixed, so only the start is checked.
        assertTrue(dialogMessage().startsWith("将为您清除"));
        tap(inDialog(R.id.text_app_dialog_yes));
        // The file is already gone once the confirm tap has been handled.
        assertFalse(cached.exists());
        // After confirming, the dialog shown last is the loading dialog, and the wait holds until
        // it closes.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestServer.await(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
        // A second tap finds nothing to clear and says so.
        tap(settings, R.id.text_clear_save);
        assertEquals("暂无缓存", dialogMessage());
    }

    @Test
    public void logOutForgetsTheUserAndTheMeTabShowsLoggedOut() {
        // Signs in a manager-role user with a stored chat token, so logging out has a role and a
        // token to reset.
        TestServer.signIn("13800000001");
        PreferencesUtils.putInt("user_status", 1);
        PreferencesUtils.putString("rongyun_user_token", "100000000000001");
        MySettingActivity settings = openSettings(null);
        // On this screen button_confirm is the log-out button.
        tap(settings, R.id.button_confirm);
        assertTrue(settings.isFinishing());
        assertNull(AppContext.getInstance().getUserBean());
        // Each default is the opposite of the expected value, so a check fails if the key was
        // removed rather than reset: user_status must be 0 and username and token must be empty
        // strings.
        assertEquals(0, PreferencesUtils.getInt("user_status", 1));
        assertEquals("", PreferencesUtils.getString("username", null));
        assertEquals("", PreferencesUtils.getString("rongyun_user_token", null));
        // Logging out starts a new main screen with a logged-out Me tab and no become-manager
        // entry, and its settings screen hides the log-out button.
        MainActivity loggedOut = follow(MainActivity.class);
        assertEquals("点击登录", text(loggedOut, R.id.text_login));
        assertEquals(View.GONE, loggedOut.findViewById(R.id.text_become_manager).getVisibility());
        tap(loggedOut, R.id.re_setting);
        assertEquals(View.GONE, follow(MySettingActivity.class).findViewById(R.id.button_confirm).getVisibility());
    }
}
