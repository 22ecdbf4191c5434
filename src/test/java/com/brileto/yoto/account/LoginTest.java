/*
 * Drives the account flows end to end under Robolectric against a freshly seeded test server:
 * automatic login from the splash screen, the login form's checks, registration with a sent code,
 * and a password reset. Each test opens real screens through the Screens helpers, taps and types
 * into their views, and then checks two things: the toasts the app shows, and the users and codes
 * tables of the Store. openLogin keeps the main screen in a field so that tests can read the Me
 * tab after the login screen has finished.
 */
package com.brileto.yoto.account;

import static com.brileto.yoto.account.Screens.follow;
import static com.brileto.yoto.account.Screens.of;
import static com.brileto.yoto.account.Screens.open;
import static com.brileto.yoto.account.Screens.tap;
import static com.brileto.yoto.account.Screens.tapForToast;
import static com.brileto.yoto.account.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.brileto.yoto.R;
import com.brileto.yoto.SettleAfterEach;
import com.brileto.yoto.TestServer;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.mainpage.activity.MainActivity;
import com.brileto.yoto.mainpage.activity.SplashActivity;
import com.brileto.yoto.mecenter.activity.LoginRegisterActivity;
import com.brileto.yoto.mecenter.activity.UserAgreementActivity;
import com.brileto.yoto.mecenter.fragment.LoginFragment;
import com.brileto.yoto.mecenter.fragment.RegisterFragment;
import com.brileto.yoto.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.rong.imkit.RongIM;
import standin.server.Store;

/** S1 auto-login, S2 log in, S3 register, S4 forgotten password: from the Me tab through the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends SettleAfterEach {
    /**
     * Seeded server state, replaced before each test; user and sentCode read its users and codes
     * tables.
     */
    private Store store;
    /**
     * Set by openLogin and kept so that a test can check the Me tab it returns to after a
     * successful login.
     */
    private MainActivity main;

    /**
     * Runs before each test: a new default event bus first, so screens of earlier tests get no
     * events, then a newly seeded server.
     */
    @Before
    public void setUp() {
        Screens.freshEventBus();
        store = TestServer.seeded();
    }

    /** The Me tab's "点击登录" opens the login screen. */
    private LoginRegisterActivity openLogin() {
        // Opening MainActivity shows the logged-out Me tab, and tapping its login label must start
        // LoginRegisterActivity; follow asserts that and builds it from the started intent.
        main = open(MainActivity.class);
        tap(main, R.id.text_login);
        return follow(LoginRegisterActivity.class);
    }

    /**
     * Types into a view found under a fragment's root rather than the activity, because the login
     * and register fragments share ids such as edit_phone.
     */
    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Scans every user for the one whose username equals the phone and returns that user's value
     * for key, or null when no user matches or the key is absent.
     */
    private Object user(String phone, String key) {
        for (java.util.Map<String, Object> u : store.users().values()) {
            if (phone.equals(u.get("username"))) {
                return u.get(key);
            }
        }
        return null;
    }

    /**
     * The codes entry for the phone exists only after a get-code tap has succeeded; otherwise the
     * first get returns null and the chained get throws.
     */
    private String sentCode(String phone) {
        return String.valueOf(store.codes().get(phone).get("code"));
    }

    @Test
    public void splashLogsInWithTheStoredLoginAndTheChatTokenIsReadWhereItIsWritten() throws Exception {
        // Storing a login the way the app does lets SplashActivity sign in by itself.
        PreferencesUtils.putString("username", "13800000002");
        PreferencesUtils.putString("userpassword", "123456");
        open(SplashActivity.class);
        // The sign-in answers asynchronously, so the test waits until AppContext holds a user
        // bean.
        TestServer.await(() -> AppContext.getInstance().getUserBean() != null);
        String id = AppContext.getInstance().getUserBean().get("id").toString();
        assertEquals("王小明", PreferencesUtils.getString("nickname", ""));
        // The chat token that login saves equals the user's id, the id read just above.
        assertEquals(id, PreferencesUtils.getString("rongyun_user_token", ""));

        // F2: the next start connects chat with the token the login stored; a wrong stored password says so.
        RongIM.getInstance().disconnect();
        // Clearing the bean and changing the stored password makes the next start reconnect chat
        // from the stored token and then fail the login itself.
        AppContext.getInstance().setUserBean(null);
        PreferencesUtils.putString("userpassword", "changed");
        // The toast count is taken first, so that the wait below sees only a new toast.
        int shown = org.robolectric.shadows.ShadowToast.shownToastCount();
        open(SplashActivity.class);
        // RongIM offers no getter for the connected user, so its private userId field is read by
        // reflection.
        java.lang.reflect.Field chatUser = RongIM.class.getDeclaredField("userId");
        chatUser.setAccessible(true);
        assertEquals(id, chatUser.get(RongIM.getInstance()));
        TestServer.await(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > shown);
        assertEquals("抱歉，由于网络原因，自动登录失败", Screens.toast());
        // The failed automatic login leaves no user bean behind.
        assertNull(AppContext.getInstance().getUserBean());
    }

    @Test
    public void loginChecksFieldsAndAnswersAndShowsTheNameOnTheMeTab() {
        LoginRegisterActivity login = openLogin();
        View form = of(login, LoginFragment.class);
        // With both fields empty the phone is checked first; the password is checked once a phone
        // is typed.
        assertEquals("请填写手机号", tapForToast(login, R.id.button_login_register));
        type(form, R.id.edit_phone, "13800000002");
        assertEquals("请填写密码", tapForToast(login, R.id.button_login_register));
        type(form, R.id.edit_pwd, "wrong");
        assertEquals("用户名或密码错误", tapForToast(login, R.id.button_login_register));
        type(form, R.id.edit_phone, "13900000099");
        // An unknown number gets its own message and turns the button into a register button.
        assertEquals("用户不存在，请先注册", tapForToast(login, R.id.button_login_register));
        assertEquals("注册", text(login, R.id.button_login_register));

        // The login tab switches the button back to logging in before the real attempt.
        tap(login, R.id.text_tab_login);
        type(form, R.id.edit_phone, "13800000002");
        type(form, R.id.edit_pwd, "123456");
        assertEquals("登录成功", tapForToast(login, R.id.button_login_register));
        // A successful login finishes the login screen, puts the nickname on the kept main
        // screen's Me tab, shows the become-manager entry and saves the password.
        assertTrue(login.isFinishing());
        assertEquals("王小明", text(main, R.id.text_login));
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_become_manager).getVisibility());
        assertEquals("123456", PreferencesUtils.getString("userpassword", ""));
    }

    @Test
    public void registerNeedsTheCodeTheServerSentThenGoesBackToLogin() {
        LoginRegisterActivity login = openLogin();
        tap(login, R.id.text_tab_register);
        View form = of(login, RegisterFragment.class);
        tap(form.findViewById(R.id.text_agree));
        follow(UserAgreementActivity.class);
        // The get-code link checks the phone before sending: empty first, then its format, which
        // refuses a number that starts with 2.
        assertEquals("请输入手机号", tapForToast(form.findViewById(R.id.text_get_code)));
        type(form, R.id.edit_phone, "23900000021");
        assertEquals("手机号格式错误", tapForToast(form.findViewById(R.id.text_get_code)));
        type(form, R.id.edit_phone, "13900000021");
        type(form, R.id.edit_verify_code, "1234");
        type(form, R.id.edit_pwd, "pw0021");
        // A typed code is refused while the server has sent none for this number.
        assertEquals("请填写正确验证码", tapForToast(login, R.id.button_login_register)); // no code was sent yet
        assertEquals("验证码发送成功，请注意查收短信", tapForToast(form.findViewById(R.id.text_get_code)));
        type(form, R.id.edit_verify_code, "0000");
        assertEquals("请填写正确验证码", tapForToast(login, R.id.button_login_register));
        // The server's code for one number is refused while the phone field holds another, so a
        // code only works with its own number.
        type(form, R.id.edit_verify_code, sentCode("13900000021"));
        type(form, R.id.edit_phone, "13900000022"); // the code is the other number's
        assertEquals("请填写正确验证码", tapForToast(login, R.id.button_login_register));
        type(form, R.id.edit_phone, "13900000021");
        // With a matching phone and code, registration stores the password on the server and the
        // button goes back to login.
        assertEquals("注册成功", tapForToast(login, R.id.button_login_register));
        assertEquals("pw0021", user("13900000021", "password"));
        assertEquals("登录", text(login, R.id.button_login_register));

        // Registering the same number again is refused, and the form returns to login.
        tap(login, R.id.text_tab_register);
        assertEquals("您已注册,请直接登录", tapForToast(login, R.id.button_login_register));
        assertEquals("登录", text(login, R.id.button_login_register));
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeAndTheNewOneLogsIn() {
        LoginRegisterActivity login = openLogin();
        View form = of(login, LoginFragment.class);
        // The forget link shows a reset panel that belongs to the activity, not to the fragment,
        // so its fields are typed through the activity.
        tap(form.findViewById(R.id.text_forget_pwd));
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_forget_pwd).getVisibility());
        Screens.type(login, R.id.edit_forget_phone, "13800000003");
        // Confirming without a code is refused before any code is sent.
        assertEquals("请输入验证码", tapForToast(login, R.id.button_forget_confirm));
        assertEquals("验证码发送成功，请注意查收短信", tapForToast(login, R.id.text_forget_get_code));
        Screens.type(login, R.id.edit_forget_code, sentCode("13800000003"));
        Screens.type(login, R.id.edit_forget_pwd, "fresh1");
        // The reset stores the new password for that user and hides the panel again.
        assertEquals("密码重置成功，请登录", tapForToast(login, R.id.button_forget_confirm));
        assertEquals("fresh1", user("13800000003", "password"));
        assertEquals(View.GONE, login.findViewById(R.id.ll_forget_pwd).getVisibility());

        // The login fragment's view is still the same one, so the new password signs this user in.
        type(form, R.id.edit_phone, "13800000003");
        type(form, R.id.edit_pwd, "fresh1");
        assertEquals("登录成功", tapForToast(login, R.id.button_login_register));
        assertEquals("赵丽", text(main, R.id.text_login));
    }
}
