/*
 * Shows a manager's profile screen with an info tab and an evaluation tab that swap in one frame,
 * plus share, back, favourite and chat actions. actionStart packs the manager id, name and
 * favourite flag into the Intent, and initViewsAndEvents reads them back, requests the manager's
 * details, gives both tab fragments the id and shows the info tab. preChose records which tab is
 * showing, so clickInfo and clickEvaluate swap fragments only on a real change. isCollected is the
 * shared favourite flag: initViewsAndEvents defaults it to "0", and clickCollec changes it after a
 * successful server reply.
 */
package com.brileto.yoto.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.manager.fragment.ManagerEvaluateFragment;
import com.brileto.yoto.manager.fragment.ManagerInfoFragment;
import com.brileto.yoto.view.SharePopupWindow;

import io.rong.imkit.RongIM;

/**
 * 经理个人中心
 */

public class ManagerCenterActivity extends BaseActivity {
    /**
     * Holds this activity; it is assigned in getContentViewLayoutId and is used for the request
     * subscribers, resources and the chat call.
     */
    private Context context;
    @BindView(R.id.frame_fragments)
    FrameLayout frameFragments;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.text_info)
    TextView textInfo;
    @BindView(R.id.text_evaluate)
    TextView textEvaluate;
    @BindView(R.id.button_connect)
    Button buttonConnect;
    @BindView(R.id.image_collec)
    ImageView imageCollec;
    @BindView(R.id.re_wnd)
    RelativeLayout reWnd;
    private SharePopupWindow sharePopupWindow;
    /*
    上一个被选中的fragment
     */
    private int preChose = 0;
    ManagerInfoFragment infoFragment;
    ManagerEvaluateFragment evaluateFragment;
    private String managerId;
    private String managerName;
    /**
     * "0" means not favourited. initViewsAndEvents picks the icon by exact match with "0", while
     * clickCollec checks only whether the value starts with "0".
     */
    private String isCollected;
    private String imagePath;
    /**
     * The "user" map from the detail response, stored by the response callback only when the
     * status is "0".
     */
    private LinkedTreeMap manager;

    /**
     * The extra keys written here must match those read in initViewsAndEvents; a null iscollected
     * is later treated as "0".
     */
    public static void actionStart(Context context, String managerId, String managerName, String iscollected) {
        Intent intent = new Intent(context, ManagerCenterActivity.class);
        intent.putExtra("managerId", managerId);
        intent.putExtra("managerName", managerName);
        intent.putExtra("isCollected", iscollected);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        context = this;
        // Android applies requestWindowFeature only before the content view is added, so the
        // window flags are set while the layout id is fetched.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_manager_center;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // The Intent extras are read first, so the request, the fragments and the click handlers
        // below all use the same manager id.
        managerId = getIntent().getStringExtra("managerId");
        managerName = getIntent().getStringExtra("managerName");
        isCollected = getIntent().getStringExtra("isCollected");

        HttpMethods.getInstance().getManagerDetailInfo(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
            @Override
            public void onNext(HttpResult<LinkedTreeMap> res) {
                if (res.getStatus().equals("0")) {
                    manager = (LinkedTreeMap) res.getData().get("user");
                }
            }
        }, context), managerId, 100, 6);

        if (manager != null && manager.get("photo") != null) {
            String photo = manager.get("photo").toString();
            if (photo != null) {
                // A photo value that already contains "http" is used unchanged; otherwise it is
                // treated as a relative path and prefixed with the media host, so "a/b.jpg"
                // becomes host plus "a/b.jpg".
                if (photo.contains("http")) {
                    imagePath = photo;
                } else {
                    imagePath = "http://media-store.example/" + photo;
                }
            }
        }


        // Without this default, the equals call below and startsWith in clickCollec would throw on
        // a missing extra.
        if (isCollected == null) {
            isCollected = "0";
        }
        infoFragment = ManagerInfoFragment.newInstance();
        infoFragment.setManagerId(getIntent().getStringExtra("managerId"));
        evaluateFragment = ManagerEvaluateFragment.newInstance();
        evaluateFragment.setManagerId(getIntent().getStringExtra("managerId"));
        // The info tab is shown first to match preChose starting at 0; the evaluation tab loads when chosen.
        replaceFrament(R.id.frame_fragments, infoFragment);
        if (isCollected.equals("0")) {
            imageCollec.setBackgroundResource(R.drawable.icon_uncollected_no_circle);
        } else {
            imageCollec.setBackgroundResource(R.drawable.icon_collected_no_circle);
        }

        // Created once and reused by every clickShare.
        sharePopupWindow = new SharePopupWindow(context);
    }


    @Override
    protected void loadData() {

    }

    @OnClick(R.id.image_share)
    public void clickShare() {
        if (sharePopupWindow != null) {
            // Anchored to the root layout at the bottom centre, with no offset.
            sharePopupWindow.showAtLocation(reWnd, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @OnClick(R.id.image_back)
    public void clickBack() {
        finish();
    }

    @OnClick(R.id.text_info)
    public void clickInfo() {
        // The guard means tapping the tab that is already showing does nothing, so the fragment is
        // not replaced again.
        if (preChose != 0) {
            textInfo.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            textEvaluate.setTextColor(context.getResources().getColor(R.color.color_white));
            preChose = 0;
            replaceFrament(R.id.frame_fragments, infoFragment);
        }
    }

    @OnClick(R.id.text_evaluate)
    public void clickEvaluate() {
        // Same guard as clickInfo: the evaluation fragment is installed only when switching from
        // the info tab.
        if (preChose != 1) {
            textInfo.setTextColor(context.getResources().getColor(R.color.content_text_color));
            textEvaluate.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            preChose = 1;
            replaceFrament(R.id.frame_fragments, evaluateFragment);
        }
    }

    @Override
    protected void showHideFragment(Fragment showFragment, Fragment hideFragment) {
        // commitAllowingStateLoss commits even after the activity's state has been saved, where a
        // plain commit would throw.
        getSupportFragmentManager().beginTransaction().hide(hideFragment).show(showFragment).commitAllowingStateLoss();
    }

    /*
    点击收藏
     */
    @OnClick(R.id.image_collec)
    public void clickCollec() {
        // isCollected holds "0" or "1" (or "0.0"/"1.0" from a number); its first digit counts.
        // The icon and the flag change only when the server answers with status "0", so a failed
        // request leaves both as they were.
        if (isCollected.startsWith("0")) {
            HttpMethods.getInstance().collectionManager(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<String>>() {
                @Override
                public void onNext(HttpResult<String> res) {
                    if (res.getStatus().equals("0")) {
                        imageCollec.setBackgroundResource(R.drawable.icon_collected_no_circle);
                        isCollected = "1";
                    }
                }
            }, context), managerId);
        } else {
            HttpMethods.getInstance().deleteColectedManager(new ProgressSubscriber(new SubscriberOnNextListener<HttpResult<String>>() {
                @Override
                public void onNext(HttpResult<String> res) {
                    if (res.getStatus().equals("0")) {
                        imageCollec.setBackgroundResource(R.drawable.icon_uncollected_no_circle);
                        isCollected = "0";
                    }
                }
            }, context), managerId);
        }
    }

    /*
    点击联系
     */
    @OnClick(R.id.button_connect)
    public void clickConnect() {
        // The chat starts only when RongIM returns an instance; the manager id is the target and
        // the name is the chat title.
        if (RongIM.getInstance() != null)
            RongIM.getInstance().startPrivateChat(context, managerId, managerName);
    }
}
