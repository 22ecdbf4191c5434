/*
 * Settings screen that opens the account and info screens, clears the app cache and logs the user
 * out. The account rows and the logout button are hidden when AppContext has no user. Cache
 * clearing goes through a confirm dialog, a loading dialog and a background thread that posts
 * message 1 to handler after a pause. Handling that message on the main thread sets deleted, after
 * which another clear tap only shows a no-cache notice. The dialog field is rebuilt on every clear
 * tap, by one of two initializers chosen by deleted.
 */
package com.brileto.yoto.mecenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.httputils.LoadingDialog;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.mainpage.activity.MainActivity;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.utils.DataCleanManager;
import com.brileto.yoto.utils.PreferencesUtils;
import com.brileto.yoto.view.AppConfirmDialog;

import io.rong.imkit.RongIM;

public class MySettingActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.text_chang_pwd)
    TextView textChangPwd;
    @BindView(R.id.text_chang_phone)
    TextView textChangPhone;
    @BindView(R.id.text_clear_save)
    TextView textClearSave;
    @BindView(R.id.text_user_comment)
    TextView textUserComment;
    @BindView(R.id.text_about_us)
    TextView textAboutUs;
    @BindView(R.id.button_confirm)
    Button buttonConfirm;
    private LinkedTreeMap user;
    private Context context;
    private AppConfirmDialog dialog;
    /**
     * Becomes true only when handler receives message 1 and is never reset here, so for the rest
     * of this screen's life clear taps show the no-cache dialog.
     */
    private boolean deleted = false;
    private Handler handler;
    private LoadingDialog pd;

    @Override
    protected int getContentViewLayoutId() {
        context=this;
        return R.layout.activity_my_setting;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The no-argument Handler binds to the looper of the thread that creates it, so the worker
        // thread's message is handled here, where the loading dialog can be dismissed.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 1:
                        deleted=true;
                        // The loading dialog is dismissed and dropped only if it is still showing.
                        if (pd!=null){
                            if (pd.isShowing()){
                                pd.dismiss();
                                pd=null;
                            }
                        }
                        break;
                }
            }
        };
        user= AppContext.getInstance().getUserBean();
        titleLayout.setTitle("设置");
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // With no logged-in user, the password change, phone change and logout controls are
        // hidden.
        if (user==null){
            textChangPhone.setVisibility(View.GONE);
            textChangPwd.setVisibility(View.GONE);
            buttonConfirm.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.text_chang_pwd)
    public void changePwd(){
        startActivity(new Intent(context,ChangePwdActivity.class));
    }

    @OnClick(R.id.text_chang_phone)
    public void changePhone(){
        startActivity(new Intent(context,ChangePhoneActivity.class));
    }

    @OnClick(R.id.text_user_comment)
    public void uploadComplane(){
        startActivity(new Intent(context,UserComplaneActivity.class));
    }

    @OnClick(R.id.text_about_us)
    public void clickAboutUs(){
        startActivity(new Intent(context,AboutUsActivity.class));
    }

    @OnClick(R.id.text_clear_save)
    public void clearBuffer(){
        if (deleted){
            //已完成清除 提示
            initNoDataDialog();
            dialog.show();
        }else {
            initClearDialog();
            // Used in the message when reading the cache size throws, since that exception is
            // swallowed.
            String cache="9.23M";
            try{
                cache= DataCleanManager.getTotalCacheSize(context);
            }catch (Exception e){
            }

            dialog.setMessage("将为您清除"+cache+"缓存");
            dialog.show();
        }
    }

    @OnClick(R.id.button_confirm)
    public void clickExitLogin(){
        // Logout clears the in-memory user and blanks each stored credential and profile key, with
        // user_status set to 0. It then disconnects the RongIM session, returns to MainActivity
        // and closes this screen.
        AppContext.getInstance().setUserBean(null);
        PreferencesUtils.putString("userinfo", "");
        PreferencesUtils.putString("nickname", "");
        PreferencesUtils.putString("username", "");
        PreferencesUtils.putString("userpassword", "");
        PreferencesUtils.putString("userphoto", "");
        PreferencesUtils.putString("rongyun_user_token", "");
        PreferencesUtils.putInt("user_status", 0);
        //断开融云连接
        RongIM.getInstance().disconnect();
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    private void initClearDialog() {
        dialog = new AppConfirmDialog(context);
        dialog.setNoOnclickListener("取消", new AppConfirmDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.setYesOnclickListener("确认", new AppConfirmDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                // The cache is cleared on the main thread before the loading dialog appears; the
                // worker thread below only waits.
                DataCleanManager.clearAllCache(context);
                //显示等待框
                pd = new LoadingDialog(context);
                pd.setCancelable(false);
                pd.show();
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        try{
                            // The two-second pause keeps the loading dialog visible. An interrupt
                            // just ends the wait early, and the message is still sent.
                            Thread.sleep(2000);
                        }catch (Exception e){
                        }
                        handler.sendEmptyMessage(1);

                    }
                }.start();
            }
        });
    }

    private void initNoDataDialog() {
        dialog = new AppConfirmDialog(context);
        dialog.setNoOnclickListener("取消", new AppConfirmDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.setYesOnclickListener("确认", new AppConfirmDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();

            }
        });
        dialog.setMessage("暂无缓存");
    }
}
