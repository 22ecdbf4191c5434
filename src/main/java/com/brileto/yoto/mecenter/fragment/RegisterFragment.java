/*
 * Runs the registration form. The user asks for an SMS code, and a 60-second countdown locks the
 * resend button. The code returned by the server is kept, together with the number it was sent to.
 * On EventBus number 74, the form is checked against that pair before register is called with the
 * phone and password. Statuses "0", "2" and "3" each post 71 after their toast. The timer is
 * created in initViewsAndEvents and cancelled when the view or the fragment is destroyed.
 */
package com.brileto.yoto.mecenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brileto.yoto.R;
import com.brileto.yoto.entity.EventTypeNumber;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.fragment.BaseFragment;
import com.brileto.yoto.mecenter.activity.UserAgreementActivity;
import com.brileto.yoto.utils.MyWatcher;
import com.brileto.yoto.utils.PreferencesUtils;
import com.brileto.yoto.utils.TelephoneUtils;
import com.brileto.yoto.utils.ToastUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterFragment extends BaseFragment {
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.text_get_code)
    TextView textGetCode;
    @BindView(R.id.edit_verify_code)
    EditText editVerifyCode;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.text_agree)
    TextView textAgree;
    /**
     * Created in initViewsAndEvents, and getCode relies on that having run first.
     */
    private CountDownTimer timer;
    /**
     * Code returned by the server for the last successful send. It stays null until then, so a
     * submit made before any code arrives fails the code check.
     */
    private String code;
    private String codePhone; // the number the code was sent to

    private Context context;

    @Override
    protected int getContentViewLayoutId() {
        context = getActivity();
        // Registration happens here, so event 74 is handled only after this method has run.
        EventBus.getDefault().register(this);
        return R.layout.fragment_register;
    }

    @Override
    protected void initViewsAndEvents() {
        editPhone.addTextChangedListener(new MyWatcher(11, 0));

        // Counts down 60 seconds in one-second ticks. The label shows the whole seconds left; for
        // example, 42500 ms left is shown as 42s.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textGetCode.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
                // Disabling on every tick keeps the button off for the whole countdown.
                textGetCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is re-enabled with the plain resend label.
                textGetCode.setText("重新发送");
                textGetCode.setEnabled(true);
            }
        };
    }

    @Override
    protected void loadData() {

    }

    @Subscribe
    public void onEventMainThread(EventTypeNumber event) {
        // Only number 74 submits the form. Other numbers are ignored.
        if (event.getNumber() == 74) {
            final String username = editPhone.getText().toString();
            String veryfy = editVerifyCode.getText().toString();
            final String pwd = editPwd.getText().toString();
            if (TextUtils.isEmpty(username)) {
                ToastUtils.showToast(context, "请填写手机号");
            } else if (TextUtils.isEmpty(veryfy)) {
                ToastUtils.showToast(context, "请填写验证码");
            } else if (!veryfy.equals(code) || !username.equals(codePhone)) {
                ToastUtils.showToast(context, "请填写正确验证码");
            } else if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showToast(context, "请填写密码");
            } else {
                // Only the phone and the password are sent with the request; the code was already
                // checked on the device.
                HttpMethods.getInstance().register(new ProgressSubscriber<HttpResult<String>>(new SubscriberOnNextListener<HttpResult<String>>() {
                    @Override
                    public void onNext(HttpResult<String> res) {
                        // Status "0" also saves the registration time in milliseconds since the
                        // epoch. Statuses "0", "2" and "3" all post 71. Any other status shows
                        // nothing and posts nothing.
                        if (res.getStatus().equals("0")) {
                            ToastUtils.showToast(context, "注册成功");
                            PreferencesUtils.putLong("register_time", new Date().getTime());
                            EventBus.getDefault().post(new EventTypeNumber(71));
                        } else if (res.getStatus().equals("2")) {
                            ToastUtils.showToast(context, "您已注册,请直接登录");
                            EventBus.getDefault().post(new EventTypeNumber(71));
                        } else if (res.getStatus().equals("3")) {
                            ToastUtils.showToast(context, "该手机号已被绑定");
                            EventBus.getDefault().post(new EventTypeNumber(71));
                        }
                    }
                }, context), username, pwd);
            }

        }
    }

    @OnClick(R.id.text_get_code)
    public void getCode() {
        // The phone must be non-empty and pass TelephoneUtils.isMobile before any request is made,
        // so an invalid number never starts the countdown.
        if (TextUtils.isEmpty(editPhone.getText().toString())) {
            ToastUtils.showToast(context, "请输入手机号");
        } else if (!TelephoneUtils.isMobile(editPhone.getText().toString())) {
            ToastUtils.showToast(context, "手机号格式错误");
        } else {
            // The countdown starts before the request, so the button is already locked while
            // waiting. The failure branch below undoes this.
            timer.start();
            final String phone = editPhone.getText().toString();
            HttpMethods.getInstance().getVerifyCode(new ProgressSubscriber<HttpResult<Integer>>(new SubscriberOnNextListener<HttpResult<Integer>>() {
                @Override
                public void onNext(HttpResult<Integer> res) {
                    if (res.getStatus().equals("0")) {
                        // The Integer code is stored as text so it can be compared with the typed
                        // text; for example, 4821 becomes "4821".
                        code = res.getData().toString();
                        // This uses the phone captured at tap time, so codePhone is the number
                        // that was actually sent, even if the field changed while waiting.
                        codePhone = phone;
                        textGetCode.setEnabled(false);
                        ToastUtils.showToast(context, "验证码发送成功，请注意查收短信");
                    } else {
                        // cancel stops the ticks without calling onFinish, so the label and
                        // enabled state are restored by hand on the next two lines.
                        timer.cancel();
                        textGetCode.setText("重新发送");
                        textGetCode.setEnabled(true);
                        ToastUtils.showToast(context, "获取验证码失败");
                    }
                }
            }, context), editPhone.getText().toString());
        }

    }

    @OnClick(R.id.text_agree)
    public void clickAgreement() {
        // Opens the user agreement screen.
        startActivity(new Intent(context, UserAgreementActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer is null if initViewsAndEvents never ran. Cancelling stops the ticks, which write
        // to textGetCode, once the fragment is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled here as well, so ticks also stop when only the view is destroyed
        // and the fragment itself remains.
        if (timer != null) {
            timer.cancel();
        }
    }
}
