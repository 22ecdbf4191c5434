/*
 * Collects free-text feedback and submits it through HttpMethods.userComplane. The confirm button
 * calls upLoadInfo, which rejects empty input with a toast. Otherwise it sends the text wrapped in
 * a ProgressSubscriber and closes the screen once the server answers with status "0".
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
import com.brileto.yoto.utils.ToastUtils;

public class UserComplaneActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.edit_complane)
    EditText editComplane;
    @BindView(R.id.button_confirm)
    Button buttonConfirm;

    /**
     * Set in getContentViewLayoutId so the toast and the subscriber have a Context.
     */
    private Context context;

    @Override
    protected int getContentViewLayoutId() {
        context = UserComplaneActivity.this;
        return R.layout.activity_user_complane;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        titleLayout.setTitle("反馈意见");
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserComplaneActivity.this.finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    private void upLoadInfo(){
        String complane = editComplane.getText().toString();
        // TextUtils.isEmpty is true only for an empty string, so input made only of spaces is
        // still sent.
        if (TextUtils.isEmpty(complane)){
            ToastUtils.showToast(context,"请输入意见后再提交");
        }else {
            HttpMethods.getInstance().userComplane(new ProgressSubscriber<HttpResult<String>>(new SubscriberOnNextListener<HttpResult<String>>() {
                @Override
                public void onNext(HttpResult<String> res) {
                    // Any other status leaves the screen open with no message, so the user can
                    // retry.
                    if (res.getStatus().equals("0")){
                        ToastUtils.showToast(context,"提交成功");
                        UserComplaneActivity.this.finish();
                    }
                }
            },context),complane);
        }
    }

    @OnClick(R.id.button_confirm)
    public void clickConfirm(){
        upLoadInfo();
    }
}
