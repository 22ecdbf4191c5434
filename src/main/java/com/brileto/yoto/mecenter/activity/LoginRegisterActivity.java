/*
 * Hosts login and registration as two fragments in one frame, plus a forgot-password panel in the
 * same layout, and coordinates them through numbered EventBus events rather than direct calls. The
 * bottom button posts a code chosen by the current tab. Incoming codes switch tabs, open the reset
 * panel or close the screen. The reset panel requests an SMS code and stores the code the server
 * returns. It compares the typed code with that stored code locally before asking the server to
 * reset the password. A 60-second countdown blocks repeated code requests; it is cancelled when a
 * request fails and when the screen is destroyed.
 */
package com.brileto.yoto.mecenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brileto.yoto.R;
import com.brileto.yoto.entity.EventTypeNumber;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.mecenter.fragment.LoginFragment;
import com.brileto.yoto.mecenter.fragment.RegisterFragment;
import com.brileto.yoto.utils.MyWatcher;
import com.brileto.yoto.utils.TelephoneUtils;
import com.brileto.yoto.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录/注册页。登录、注册两个标签分别是 LoginFragment 和 RegisterFragment，底部按钮发 73（登录）或 74（注册），
 * 由对应的 fragment 处理。收到 71 切到登录，81 切到注册，72 显示找回密码，75（登录成功）关闭本页。
 */
public class LoginRegisterActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.ll_login_register)
    LinearLayout llLoginRegister;
    @BindView(R.id.text_tab_login)
    TextView textTabLogin;
    @BindView(R.id.text_tab_register)
    TextView textTabRegister;
    @BindView(R.id.button_login_register)
    Button buttonLoginRegister;
    @BindView(R.id.ll_forget_pwd)
    LinearLayout llForgetPwd;
    @BindView(R.id.edit_forget_phone)
    EditText editForgetPhone;
    @BindView(R.id.edit_forget_code)
    EditText editForgetCode;
    @BindView(R.id.text_forget_get_code)
    TextView textForgetGetCode;
    @BindView(R.id.edit_forget_pwd)
    EditText editForgetPwd;

    /**
     * Assigned in getContentViewLayoutId and used for toasts and as the progress subscribers'
     * context.
     */
    private Context context;
    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;
    /**
     * 0 登录，1 注册
     */
    private int currentTab = 0;
    /**
     * Created in initViewsAndEvents; onDestroy cancels it unconditionally, so it relies on that
     * setup having run.
     */
    private CountDownTimer timer;
    /**
     * Stays null until a code request succeeds, so resetPwd rejects any typed code before then.
     * Each successful request overwrites it with the newest code.
     */
    private String code;

    @Override
    protected int getContentViewLayoutId() {
        context = this;
        return R.layout.activity_login_register;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // EventBus throws if an object that is already registered registers again, so the check
        // keeps a repeated init harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleLayout.setTitle("登录");
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        loginFragment = new LoginFragment();
        registerFragment = new RegisterFragment();
        // Both fragments are added to the frame up front. The next line then shows the login
        // fragment, which matches the initial currentTab of 0.
        loadMultipleRootFragment(R.id.frame_login_register, 0, loginFragment, registerFragment);
        showHideFragment(loginFragment, registerFragment);
        setTabColor();

        editForgetPhone.addTextChangedListener(new MyWatcher(11, 0));
        // Runs for 60000 ms and ticks every 1000 ms. Integer division of the remaining time gives
        // whole seconds, so 42500 ms left shows 42s, and the label stays disabled until onFinish.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textForgetGetCode.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
                textForgetGetCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                textForgetGetCode.setText("重新发送");
                textForgetGetCode.setEnabled(true);
            }
        };
    }

    @Override
    protected void loadData() {

    }

    private void showTab(int tab) {
        // Every call hides the reset panel, so switching tabs is also the way back from it.
        llForgetPwd.setVisibility(View.GONE);
        llLoginRegister.setVisibility(View.VISIBLE);
        // Fragments are swapped only on a real tab change. The title, button text and colours are
        // set on every call because the reset panel may have changed the title.
        if (tab != currentTab) {
            if (tab == 0) {
                showHideFragment(loginFragment, registerFragment);
            } else {
                showHideFragment(registerFragment, loginFragment);
            }
            currentTab = tab;
        }
        titleLayout.setTitle(tab == 0 ? "登录" : "注册");
        buttonLoginRegister.setText(tab == 0 ? "登录" : "注册");
        setTabColor();
    }

    private void setTabColor() {
        int selected = getResources().getColor(R.color.colorPrimary);
        // 0xFF999999 is an opaque grey used for whichever tab is not selected.
        textTabLogin.setTextColor(currentTab == 0 ? selected : 0xFF999999);
        textTabRegister.setTextColor(currentTab == 1 ? selected : 0xFF999999);
    }

    @OnClick(R.id.text_tab_login)
    public void clickLoginTab() {
        showTab(0);
    }

    @OnClick(R.id.text_tab_register)
    public void clickRegisterTab() {
        showTab(1);
    }

    @OnClick(R.id.button_login_register)
    public void clickLoginRegister() {
        // Posts 73 on the login tab and 74 on the register tab. This activity's own subscriber
        // does not handle these codes, so only the other subscribers act on them.
        EventBus.getDefault().post(new EventTypeNumber(currentTab == 0 ? 73 : 74));
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread. Codes not listed below
     * fall through and are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventTypeNumber event) {
        switch (event.getNumber()) {
            case 71:
                //注册完成，去登录
                showTab(0);
                break;
            case 81:
                //用户不存在，去注册
                showTab(1);
                break;
            case 72:
                //忘记密码
                llLoginRegister.setVisibility(View.GONE);
                llForgetPwd.setVisibility(View.VISIBLE);
                titleLayout.setTitle("找回密码");
                break;
            case 75:
                //登录成功
                finish();
                break;
        }
    }

    @OnClick(R.id.text_forget_get_code)
    public void getForgetCode() {
        String phone = editForgetPhone.getText().toString();
        // The phone number is checked for emptiness first and then for format. Each failure shows
        // its own toast and sends no request.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "请输入手机号");
            return;
        }
        if (!TelephoneUtils.isMobile(phone)) {
            ToastUtils.showToast(context, "手机号格式错误");
            return;
        }
        // The countdown starts before the response arrives, which disables the label at once so a
        // second tap cannot send another request while the first is pending.
        timer.start();
        HttpMethods.getInstance().getVerifyCode(new ProgressSubscriber<HttpResult<Integer>>(new SubscriberOnNextListener<HttpResult<Integer>>() {
            @Override
            public void onNext(HttpResult<Integer> res) {
                if (res.getStatus().equals("0")) {
                    code = res.getData().toString();
                    ToastUtils.showToast(context, "验证码发送成功，请注意查收短信");
                } else {
                    // CountDownTimer.cancel does not call onFinish, so the label text and enabled
                    // state are restored here by hand.
                    timer.cancel();
                    textForgetGetCode.setText("重新发送");
                    textForgetGetCode.setEnabled(true);
                    ToastUtils.showToast(context, "获取验证码失败");
                }
            }
        }, context), phone);
    }

    @OnClick(R.id.button_forget_confirm)
    public void resetPwd() {
        String phone = editForgetPhone.getText().toString();
        String veCode = editForgetCode.getText().toString();
        String pwd = editForgetPwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(veCode)) {
            ToastUtils.showToast(context, "请输入验证码");
            return;
        }
        // The typed code is compared with the code stored by getForgetCode. Any new code request
        // replaces that stored code, so only the latest one is accepted.
        if (!veCode.equals(code)) {
            ToastUtils.showToast(context, "请输入正确验证码");
            return;
        }
        // The new password is checked only for emptiness; no length or format rule is applied.
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(context, "请输入新密码");
            return;
        }
        // Only the phone number and the new password are sent; the verification code was already
        // checked locally.
        HttpMethods.getInstance().foretPwd(new ProgressSubscriber<HttpResult<String>>(new SubscriberOnNextListener<HttpResult<String>>() {
            @Override
            public void onNext(HttpResult<String> res) {
                if (res.getStatus().equals("0")) {
                    ToastUtils.showToast(context, "密码重置成功，请登录");
                    // On success the screen returns to the login tab, and showTab hides the reset
                    // panel.
                    showTab(0);
                } else {
                    ToastUtils.showToast(context, "密码重置失败");
                }
            }
        }, context), phone, pwd);
    }

    @Override
    public void onBackPressed() {
        // Back from the reset panel goes to the login tab instead of closing the screen; from any
        // other state the activity finishes.
        if (llForgetPwd.getVisibility() == View.VISIBLE) {
            showTab(0);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so that no tick can touch the label during teardown, and
        // then the subscriber is unregistered.
        timer.cancel();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
