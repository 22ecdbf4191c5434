/*
 * Changes the account password after checking the form locally. clickConfirm runs changeInfo,
 * which stops at the first empty field, or at a mismatch between the new and repeated password,
 * and toasts the reason. Otherwise it sends the old and new password to changePwd. A "0" status
 * toasts success, stores the new password and closes the screen, while any other status leaves the
 * screen open.
 */
package com.brileto.yoto.mecenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.utils.PreferencesUtils;
import com.brileto.yoto.utils.ToastUtils;

public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.edit_old_pwd)
    EditText editOldPwd;
    @BindView(R.id.edit_new_pwd)
    EditText editNewPwd;
    @BindView(R.id.edit_confirm_new_pwd)
    EditText editConfirmNewPwd;
    @BindView(R.id.button_confirm)
    Button buttonConfirm;

    /**
     * Assigned in getContentViewLayoutId so the server callback can show toasts against this
     * activity.
     */
    private Context context;

    @Override
    protected int getContentViewLayoutId() {
        context = this;
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        titleLayout.setTitle("修改密码");
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    private void changeInfo() {
        String oldPwd = editOldPwd.getText().toString();
        String newPwd = editNewPwd.getText().toString();
        String confPwd = editConfirmNewPwd.getText().toString();
        // The checks run in form order, so only the first problem found is reported.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showToast(context, "请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showToast(context, "请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(confPwd)) {
            ToastUtils.showToast(context, "请再次输入新密码");
            return;
        }
        // Only the new and repeated values are compared; the old password is only sent with the
        // request, not compared with anything here.
        if (!newPwd.equals(confPwd)) {
            ToastUtils.showToast(context, "两次输入密码不一致");
            return;
        }
        // Arguments follow the subscriber in the order old password, then new password.
        HttpMethods.getInstance().changePwd(new ProgressSubscriber<HttpResult<String>>(new SubscriberOnNextListener<HttpResult<String>>() {
            @Override
            public void onNext(HttpResult<String> res) {
                if (res.getStatus().equals("0")) {
                    ToastUtils.showToast(context,"修改成功");
                    // the saved login (auto-login, the login form) now holds the new password
                    PreferencesUtils.putString("userpassword", newPwd);
                    finish();
                }
            }
        }, context), oldPwd, newPwd);

    }

    @OnClick(R.id.button_confirm)
    public void clickConfirm() {
        changeInfo();
    }
}
