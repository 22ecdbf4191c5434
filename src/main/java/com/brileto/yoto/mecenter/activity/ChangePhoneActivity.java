/*
 * Lets the user replace the account phone number after confirming it with an SMS code. getCode
 * checks the typed number, starts a 60-second countdown on the resend label and asks the server to
 * send a code. On success it keeps the code the server returned and the number it was sent to.
 * clickConfirm requires both fields to be filled, the typed code to equal the kept one and the
 * number to be unchanged since sending before it calls changePhone; a "0" status saves the number
 * and closes the screen. The timer is created in initViewsAndEvents, so getCode and onDestroy rely
 * on that having run first.
 */
package com.brileto.yoto.mecenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.utils.MyWatcher;
import com.brileto.yoto.utils.PreferencesUtils;
import com.brileto.yoto.utils.TelephoneUtils;
import com.brileto.yoto.utils.ToastUtils;

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_very_code)
    EditText editVeryCode;
    @BindView(R.id.text_get_code)
    TextView textGetCode;
    @BindView(R.id.button_confirm)
    Button buttonConfirm;

    /**
     * Assigned in getContentViewLayoutId; the toasts in the network callbacks use it.
     */
    private Context context;

    private CountDownTimer timer;

    /**
     * Code returned by the server for the last successful send; it stays null until then, so
     * veCode.equals(code) rejects any code typed before one has been sent.
     */
    private String code;
    private String codePhone; // the number the code was sent to

    @Override
    protected int getContentViewLayoutId() {
        context = this;
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        titleLayout.setTitle("修改手机号");
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editPhone.addTextChangedListener(new MyWatcher(11, 0));
        editVeryCode.addTextChangedListener(new MyWatcher(4, 0));

        // Counts down 60 s in 1 s steps; integer division truncates, so 59999 ms left shows as
        // 重新发送(59s), and the label stays disabled until onFinish re-enables it.
        timer = new CountDownTimer(60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                textGetCode.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
                textGetCode.setEnabled(false);
            }

            public void onFinish() {
                textGetCode.setText("重新发送");
                textGetCode.setEnabled(true);
            }
        };
    }

    @Override
    protected void loadData() {

    }

    private void changeInfo() {
        String phone = editPhone.getText().toString();
        String veCode = editVeryCode.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "请输入新手机号");
            return;
        }
        if (TextUtils.isEmpty(veCode)) {
            ToastUtils.showToast(context, "请输入验证码");
            return;
        }
        // Both checks are needed, because a code sent to one number must not confirm a different
        // number typed afterwards. Example: the code is sent to the first number, then the field
        // is edited; phone no longer equals codePhone, so the change is refused.
        if (!veCode.equals(code) || !phone.equals(codePhone)){
            ToastUtils.showToast(context, "请输入正确验证码");
            return;
        }
        // The request carries only the new number; a status other than "0" leaves the screen open
        // without any message from this callback.
        HttpMethods.getInstance().changePhone(new ProgressSubscriber<HttpResult<String>>(new SubscriberOnNextListener<HttpResult<String>>() {
            @Override
            public void onNext(HttpResult<String> res) {
                if (res.getStatus().equals("0")) {
                    ToastUtils.showToast(context,"修改成功");
                    // the saved login and later calls that send it use the new phone
                    PreferencesUtils.putString("username", phone);
                    finish();
                }
            }
        }, context), phone);

    }

    @OnClick(R.id.button_confirm)
    public void clickConfirm() {
        changeInfo();
    }

    @OnClick(R.id.text_get_code)
    public void getCode() {
        if (TextUtils.isEmpty(editPhone.getText().toString())) {
            ToastUtils.showToast(mContext, "请输入手机号");
            return;
        }
        if (!TelephoneUtils.isMobile(editPhone.getText().toString())) {
            ToastUtils.showToast(mContext, "手机号格式错误");
            return;
        }
        // The countdown starts before the request, disabling the label at once; the failure branch
        // below cancels it and restores the label.
        timer.start();
        // Captured now so that codePhone records the number the request was made for, even if the
        // field is edited before the reply arrives.
        final String phone = editPhone.getText().toString();
        HttpMethods.getInstance().getVerifyCode(new ProgressSubscriber<HttpResult<Integer>>(new SubscriberOnNextListener<HttpResult<Integer>>() {
            @Override
            public void onNext(HttpResult<Integer> res) {
                if (res.getStatus().equals("0")){
                    code = res.getData().toString();
                    codePhone = phone;
                    // Stays disabled while the timer runs; onFinish re-enables it.
                    textGetCode.setEnabled(false);
                    ToastUtils.showToast(context, "验证码发送成功，请注意查收短信");
                } else {
                    timer.cancel();
                    textGetCode.setText("重新发送");
                    textGetCode.setEnabled(true);
                    ToastUtils.showToast(context, "获取验证码失败");
                }
            }
        }, context), editPhone.getText().toString());
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the label after the activity has been
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
