/*
 * Builds the profile tab, which shows the signed-in user's name and avatar and routes each row tap
 * to a page. The stored user_status role decides which rows are visible: 0 gives the user view and
 * any other value the manager view. Most taps re-read the user bean from AppContext and send a
 * signed-out user to LoginRegisterActivity instead. getContentViewLayoutId captures the context
 * that every other method uses and registers this fragment on EventBus, so it has to run first. A
 * role change is written back to user_status and then MainActivity is restarted.
 */
package com.brileto.yoto.mainpage.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.creditaccount.activity.ManagerCreditActivity;
import com.brileto.yoto.entity.EventTypeNumber;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.mainpage.activity.MainActivity;
import com.brileto.yoto.mecenter.activity.ChangeManagerInfoActivity;
import com.brileto.yoto.mecenter.activity.ChangeMyInfoActivity;
import com.brileto.yoto.mecenter.activity.LoginRegisterActivity;
import com.brileto.yoto.mecenter.activity.ManagerAuthenActivity;
import com.brileto.yoto.mecenter.activity.ManagerCollectionActivity;
import com.brileto.yoto.mecenter.activity.MyCollectionActivity;
import com.brileto.yoto.mecenter.activity.MyOrderActivity;
import com.brileto.yoto.mecenter.activity.MySettingActivity;
import com.brileto.yoto.receiptandbank.activity.GatheringAccountsActuvity;
import com.brileto.yoto.receiptandbank.activity.ReceiptActivity;
import com.brileto.yoto.utils.PreferencesUtils;
import com.brileto.yoto.utils.ToastUtils;
import com.brileto.yoto.view.AppConfirmDialog;
import com.brileto.yoto.view.NoDoubleClickListener;
import com.brileto.yoto.view.RoundImageView;
import com.brileto.yoto.view.SharePopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述 : 我的界面
 */

public class MeFragment extends BaseFragment {
    /**
     * Host activity, set in getContentViewLayoutId. It stays null until then, and all the Glide,
     * Intent and dialog calls below depend on it.
     */
    private Context context;

    @BindView(R.id.image_user_photo)
    RoundImageView imageUserPhoto;
    @BindView(R.id.text_login)
    TextView textLogin;
    @BindView(R.id.text_see_info)
    TextView textSeeInfo;
    @BindView(R.id.re_wating_pay)
    RelativeLayout reWatingPay;
    @BindView(R.id.re_trip_not_started)
    RelativeLayout reTripNotStarted;
    @BindView(R.id.re_trip_ing)
    RelativeLayout reTripIng;
    @BindView(R.id.re_trip_end)
    RelativeLayout reTripEnd;
    @BindView(R.id.re_credit_deposit)
    RelativeLayout reCreditDeposit;
    @BindView(R.id.re_gain_account)
    RelativeLayout reGainAccount;
    @BindView(R.id.re_collection)
    RelativeLayout reCollection;
    @BindView(R.id.re_connect_service)
    RelativeLayout reConnectService;
    @BindView(R.id.re_setting)
    RelativeLayout reSetting;
    @BindView(R.id.text_become_manager)
    TextView textBecomeManager;
    @BindView(R.id.re_invoice)
    RelativeLayout reInvoice;
    @BindView(R.id.layout_wnd)
    ScrollView scrollView;

    /**
     * Built on the first customer-service tap and reused for every later tap.
     */
    private AppConfirmDialog callConfirmDialog;

    //存储用户登录信息
    private LinkedTreeMap userBean;

    //单击
    NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // One debounced listener serves every view wired in initViewsAndEvents, and the view
            // id picks the action. The photo, the login text and the info text all lead to the
            // same info page.
            switch (v.getId()) {
                case R.id.image_user_photo:
                    //设置头像
                    startInfoPage();
                    break;
                case R.id.text_login:
                    //登录/注册
                    startInfoPage();
                    break;
                case R.id.text_see_info:
                    //查看个人信息
                    startInfoPage();
                    break;
                // The four order rows share MyOrderActivity and differ only in the type extra, 1
                // through 4.
                case R.id.re_wating_pay:
                    //待支付
                    startOrderActivity(1);
                    break;
                case R.id.re_trip_not_started:
                    //未出行
                    startOrderActivity(2);
                    break;
                case R.id.re_trip_ing:
                    //出行中
                    startOrderActivity(3);
                    break;
                case R.id.re_trip_end:
                    //已完成
                    startOrderActivity(4);
                    break;
                case R.id.re_credit_deposit:
                    //征信保证金
                    startPage(ManagerCreditActivity.class);
                    break;
                case R.id.re_gain_account:
                    //进账账户
                    startPage(GatheringAccountsActuvity.class);
                    break;
                case R.id.re_collection:
                    //收藏夹
                    if (PreferencesUtils.getInt("user_status", 0) == 0) {
                        startPage(MyCollectionActivity.class);
                    } else if (PreferencesUtils.getInt("user_status", 0) == 1) {
                        startPage(ManagerCollectionActivity.class);
                    }
                    break;
                case R.id.re_invoice:
                    //发票开具
                    startPage(ReceiptActivity.class);
                    break;
                // The login check and the verification check both happen inside
                // shiftManagerStatus.
                case R.id.text_become_manager:
                    //我要成为管家/用户
                    shiftManagerStatus();
                    break;
            }
        }
    };

    public static MeFragment newInstance() {
        Bundle bundle = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Besides naming the layout, this stores the context used by the rest of the fragment.
     */
    @Override
    protected int getContentViewLayoutId() {
        context = getActivity();
        // EventBus refuses a subscriber that is already registered, so the check lets this method
        // run more than once without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.fragment_me_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        //初始化用户头像和昵称
        initUserNameAndPhoto();

        // The default 0 means a device with no stored role starts in the user view. That view
        // hides the deposit and income-account rows and shows invoices. Any non-zero role flips
        // all three rows, and the switch label then offers the way back.
        if (PreferencesUtils.getInt("user_status", 0) == 0) {
            reCreditDeposit.setVisibility(View.GONE);
            reGainAccount.setVisibility(View.GONE);
            reInvoice.setVisibility(View.VISIBLE);
            textBecomeManager.setText("我要成为管家");
        } else {
            reCreditDeposit.setVisibility(View.VISIBLE);
            reGainAccount.setVisibility(View.VISIBLE);
            reInvoice.setVisibility(View.GONE);
            textBecomeManager.setText("我要成为用户");
        }


        // The settings, customer-service and invite rows are not in this list; their taps reach
        // the @OnClick methods instead.
        reCollection.setOnClickListener(noDoubleClickListener);
        reWatingPay.setOnClickListener(noDoubleClickListener);
        reWatingPay.setOnClickListener(noDoubleClickListener);
        reTripNotStarted.setOnClickListener(noDoubleClickListener);
        reTripIng.setOnClickListener(noDoubleClickListener);
        reTripEnd.setOnClickListener(noDoubleClickListener);
        textLogin.setOnClickListener(noDoubleClickListener);
        textSeeInfo.setOnClickListener(noDoubleClickListener);
        imageUserPhoto.setOnClickListener(noDoubleClickListener);
        textBecomeManager.setOnClickListener(noDoubleClickListener);
        reCreditDeposit.setOnClickListener(noDoubleClickListener);
        reGainAccount.setOnClickListener(noDoubleClickListener);
        reInvoice.setOnClickListener(noDoubleClickListener);

    }

    /**
     * @Description: 初始化用户头像和昵称
     */
    private void initUserNameAndPhoto() {
        // Login state comes from the AppContext bean, but the name and photo come from
        // preferences. An empty nickname leaves the label's current text unchanged.
        userBean = AppContext.getInstance().getUserBean();
        if (userBean != null) {
            textBecomeManager.setVisibility(View.VISIBLE);
            String name = PreferencesUtils.getString("nickname", "");
            String photo = PreferencesUtils.getString("userphoto", "");
            if (!TextUtils.isEmpty(name)) {
                textLogin.setText(name);
            }
            //设置头像
            if (photo != null && photo.contains("http")) {
                // A value containing http is used as a full address. Anything else is treated as a
                // path and appended to the fixed image host, so avatars/a.jpg loads from that host
                // plus avatars/a.jpg.
                Glide.with(context).load(photo).into(imageUserPhoto);
            } else {
                Glide.with(context).load("http://image-store.example/" + photo).into(imageUserPhoto);
            }
        } else {
            //显示默认头像
            textBecomeManager.setVisibility(View.GONE);
            // When signed out, the switch label is hidden and the prompt and default drawable are
            // restored. A redraw after the bean is cleared therefore resets the whole header.
            textLogin.setText("点击登录");
            Glide.with(context).load(R.drawable.header_default).into(imageUserPhoto);
        }
    }

    /**
     * Nothing to load here; the header is filled from local state in initViewsAndEvents and by the
     * event below.
     */
    @Override
    protected void loadData() {

    }

    @Subscribe
    public void onEventMainThread(EventTypeNumber eventTypeNumber) {
        // Only number 75 acts, and any other EventTypeNumber is ignored here. The header is
        // rebuilt from AppContext and preferences, so both must already be updated when the event
        // is posted.
        if (eventTypeNumber.getNumber() == 75) {
            //初始化用户头像和昵称
            initUserNameAndPhoto();
        }
    }

    /**
     * @Description: 设置
     */
    @OnClick(R.id.re_setting)
    public void clickSetting() {
        startActivity(new Intent(context, MySettingActivity.class));
    }

    /**
     * @Description: 分享
     */
    @OnClick(R.id.re_invite)
    public void clickInvite() {
        showShare();
    }

    /**
     * 弹出分享界面
     */
    private void showShare() {
        // A new popup is made on each tap. scrollView only anchors it to this window for the
        // bottom-centred placement.
        SharePopupWindow menuWindow = new SharePopupWindow(context);
        //显示窗口
        menuWindow.showAtLocation(scrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置在底部显示
    }

    /**
     * @param state 1 待支付，2 未出行，3 出行中，4 已完成
     */
    private void startOrderActivity(int state) {
        // The bean is re-read at tap time instead of using the field, so a login or logout since
        // the header was drawn is honoured.
        userBean = AppContext.getInstance().getUserBean();
        if (userBean == null) {
            startActivity(new Intent(getContext(), LoginRegisterActivity.class));
        } else {
            //用户登录状态
            Intent intent = new Intent(context, MyOrderActivity.class);
            intent.putExtra("type", state);
            startActivity(intent);
        }
    }

    /**
     * @Description: 联系客服
     */
    @OnClick(R.id.re_connect_service)
    public void connectService() {
        // Lazy creation keeps a single dialog whose two listeners each close it before acting.
        if (callConfirmDialog == null) {
            initCallConfirmDialog();
        }
        callConfirmDialog.show();
    }

    private void initCallConfirmDialog() {
        callConfirmDialog = new AppConfirmDialog(context);
        callConfirmDialog.setNoOnclickListener("取消", new AppConfirmDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                //取消拨打电话
                callConfirmDialog.dismiss();
            }
        });
        callConfirmDialog.setYesOnclickListener("确认", new AppConfirmDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Dismissing first means the dialog is gone before the dialer or the permission
                // prompt appears.
                callConfirmDialog.dismiss();
                //拨打电话
                callService();
            }
        });
        // The message shown is the same number dialled in callService and in the permission
        // callback, so all three must change together.
        callConfirmDialog.setMessage("4000000000");
    }

    /**
     * @Description: 拨打电话
     */
    private void callService() {
        //用intent启动拨打电话
        int checkPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE);
        // ACTION_CALL needs the CALL_PHONE runtime permission. Without it, the permission is
        // requested and the call is placed later from onRequestPermissionsResult.
        if (checkPermission != PackageManager.PERMISSION_GRANTED) {
            // Fragment.requestPermissions delivers the answer to this fragment's
            // onRequestPermissionsResult, where 110 is the code matched.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 110);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
            startActivity(intent);
        }
    }

    /**
     * 申请权限后的回调方法
     *
     * @param requestCode  申请码
     * @param permissions  申请的权限
     * @param grantResults 结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 110: {
                // The result array is empty when the request is interrupted, so the length is
                // checked before reading index 0. A denial only shows a toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(context, "没有电话权限");
                }
                break;
            }
        }
        // Super is called for every request code, after this fragment's own handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * @Description: 通用方法
     */
    private void startPage(Class activityClass) {
        // Same login check as startOrderActivity, for pages that take no extras.
        userBean = AppContext.getInstance().getUserBean();
        if (userBean == null) {
            startActivity(new Intent(getContext(), LoginRegisterActivity.class));
        } else {
            //用户登录状态
            startActivity(new Intent(context, activityClass));
        }

    }

    /**
     * @Description: 进入个人信息
     */
    private void startInfoPage() {
        // After the login check, role 0 opens the user's edit page and any other role opens the
        // manager's edit page.
        userBean = AppContext.getInstance().getUserBean();
        if (userBean == null) {
            startActivity(new Intent(getContext(), LoginRegisterActivity.class));
        } else {
            //用户登录状态
            if (PreferencesUtils.getInt("user_status", 0) == 0) {
                startActivity(new Intent(context, ChangeMyInfoActivity.class));
            } else {
                startActivity(new Intent(context, ChangeManagerInfoActivity.class));
            }
        }
    }

    /**
     * @Description: 切换角色
     */
    private void shiftManagerStatus() {
        // For a signed-in user in role 0, the bean's isCheckName decides the outcome. "2" switches
        // to manager, "4" only shows a pending toast, and any other value opens
        // ManagerAuthenActivity. Switching back from a non-zero role needs no check.
        if (AppContext.getInstance().getUserBean() == null) {
            //用户未登录
            startActivity(new Intent(context, LoginRegisterActivity.class));
        } else {
            //用户登录状态
            if (PreferencesUtils.getInt("user_status", 0) == 0) {
                //正在以用户身份使用，需要切换为管家
                //查看管家身份认证(2:已认证)
                if (AppContext.getInstance().getUserBean().get("isCheckName").toString().equals("2")) {
                    //已认证，切换
                    PreferencesUtils.putInt("user_status", 1);
                    // MainActivity is restarted and this host is finished right after, so every
                    // tab is rebuilt under the new role, not just this label.
                    textBecomeManager.setText("我要成为用户");
                    ToastUtils.showToast(context, "已切换为管家");
                    //跳转到首页
                    startActivity(new Intent(context, MainActivity.class));
                    getActivity().finish();
                } else if (AppContext.getInstance().getUserBean().get("isCheckName").toString().equals("4")) {
                    //认证中
                    ToastUtils.showToast(context, "认证中，请耐心等待");
                } else {
                    //未认证，跳转到认证界面进行认证
                    startActivity(new Intent(context, ManagerAuthenActivity.class));
                }
            } else {
                //正在使用管家身份使用，需要切换为用户，直接进行切换
                PreferencesUtils.putInt("user_status", 0);
                textBecomeManager.setText("我要成为管家");
                ToastUtils.showToast(context, "已切换为用户");
                //跳转到首页
                startActivity(new Intent(context, MainActivity.class));
                getActivity().finish();
            }
        }
    }

}
