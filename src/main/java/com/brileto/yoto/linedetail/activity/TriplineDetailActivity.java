/*
 * Shows one trip line fetched by the "tripid" intent extra and lets the user collect it, share it,
 * chat with its supplier, and book or edit it. loadData requests the detail; its callback stores
 * the "supplier" and "tripLine" maps in fields and then fills the overview fragment, the drawer's
 * day list, the price bar and the horizontal day chips, in that order. Nearly every handler reads
 * those two maps, so taps before the response either do nothing or hit the null checks. The stored
 * "user_status" preference chooses between the booking layout (0) and the editing layout (anything
 * else), both at setup and on the action button. onNewIntent swaps in the new intent and repeats
 * setup and loading, so a new tripid reuses this activity.
 */
package com.brileto.yoto.linedetail.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.entity.PersonNumberBean;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.linedetail.adapter.SlideDayPointAdapter;
import com.brileto.yoto.linedetail.adapter.TripdetailDayNumberAdapter;
import com.brileto.yoto.linedetail.fragment.TripDayFragment;
import com.brileto.yoto.linedetail.fragment.TripLineFragment;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mecenter.activity.LoginRegisterActivity;
import com.brileto.yoto.publishtripline.activity.ResendActivity;
import com.brileto.yoto.utils.LogUtils;
import com.brileto.yoto.utils.PreferencesUtils;
import com.brileto.yoto.utils.ToastUtils;
import com.brileto.yoto.view.SharePopupWindow;

import io.rong.imkit.RongIM;

import java.io.Serializable;
import java.util.ArrayList;

public class TriplineDetailActivity extends BaseActivity {

    @BindView(R.id.button_action)
    Button buttonAction;
    @BindView(R.id.image_share)
    ImageView imageShare;
    @BindView(R.id.image_call_manager)
    ImageView imageCallManager;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.expand_slide)
    ExpandableListView expandableListView;
    @BindView(R.id.frame_fragments)
    FrameLayout frameFragments;
    @BindView(R.id.text_call_manager)
    TextView textCallManager;
    @BindView(R.id.image_collection)
    ImageView imageCollection;
    @BindView(R.id.recy_days)
    RecyclerView recyDays;
    @BindView(R.id.re_bill)
    LinearLayout liBill;
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.text_see_money_detail)
    TextView textSeeMoneyDetail;
    @BindView(R.id.call_manager_divier)
    ImageView callManagerDivier;
    @BindView(R.id.re_action)
    RelativeLayout reAction;
    @BindView(R.id.re_title)
    RelativeLayout reTitle;
    @BindView(R.id.text_spread_money_detail)
    TextView textSpread;
    @BindView(R.id.text_after_start_money)
    TextView textAfterStartMoney;
    @BindView(R.id.text_prepare_money)
    TextView textPrepareMoney;
    @BindView(R.id.text_money_calcu)
    TextView textMOneyCalcu;
    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(R.id.image_trans_back)
    ImageView imageTransBack;
    /**
     * Set to this at the start of initViewsAndEvents, before any code that uses it for toasts,
     * intents or popups.
     */
    private Context context;
    /**
     * Slot 0 holds the whole-line overview fragment and slot 1 holds the current single-day
     * fragment; day-chip clicks replace these entries with fresh instances.
     */
    private Fragment mFragments[] = new Fragment[2];
    /**
     * Gson maps from the detail response: tripLine is the "tripLine" object and manager is the
     * "supplier" object. Both stay null until a successful response arrives.
     */
    private LinkedTreeMap tripLine, manager;
    private ArrayList<LinkedTreeMap> comments;
    private TripLineFragment tripLineFragment;
    private TripDayFragment tripDayFragment;
    private SharePopupWindow sharePopupWindow;
    /**
     * Mirrors the collect icon. It is set from the response and flipped only after a successful
     * collect or uncollect call, so a failed request leaves it unchanged.
     */
    private boolean isCollected = false;
    /**
     * Index of the day chip currently selected, where 0 is the overview chip. The click handler
     * clears this chip before selecting the new one.
     */
    private int preIndex = 0;
    /**
     * True while the reserve-money panel is slid up and the 收起 label is showing.
     */
    private boolean spread = false;

    @OnClick(R.id.image_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.image_collection)
    public void onClickCollection() {

        // A logged-out user is sent to the login screen instead. Logged in, the request depends on
        // isCollected: it collects when false and uncollects when true, using the tripid extra.
        if (AppContext.getInstance().getUserBean() == null) {
            startActivity(new Intent(context, LoginRegisterActivity.class));
        } else {
            if (tripLine != null) {
                if (!isCollected) {
                    HttpMethods.getInstance().collectionTripline(new ProgressSubscriber<HttpResult<String>>(new SubscriberOnNextListener<HttpResult<String>>() {
                        @Override
                        public void onNext(HttpResult<String> res) {

                            // A collect counts as successful only with status "0" and non-null
                            // data. The uncollect branch below checks only the status.
                            if (res.getStatus().equals("0") && res.getData() != null) {

                                ToastUtils.showToast(context, "收藏成功");
                                isCollected = true;
                                imageCollection.setBackgroundResource(R.drawable.icon_collected_no_circle);
                            }
                        }
                    }, context), getIntent().getStringExtra("tripid"));

                } else {

                    HttpMethods.getInstance().deleteColectedTripline(new ProgressSubscriber<HttpResult<String>>(new SubscriberOnNextListener<HttpResult<String>>() {
                        @Override
                        public void onNext(HttpResult<String> res) {

                            if (res.getStatus().equals("0")) {

                                ToastUtils.showToast(context, "取消收藏成功");
                                isCollected = false;
                                imageCollection.setBackgroundResource(R.drawable.icon_uncollected_no_circle);
                            }
                        }
                    }, context), getIntent().getStringExtra("tripid"));
                }

            }
        }
    }

    @OnClick(R.id.image_share)
    public void onClickShare() {
        showShare();
    }

    private void initSharePopwindow() {
        sharePopupWindow = new SharePopupWindow(context);
    }

    private void showShare() {

        // The popup exists only once initViewsAndEvents has run initSharePopwindow. It is anchored
        // to the drawer layout at the bottom centre.
        if (sharePopupWindow != null) {
            sharePopupWindow.showAtLocation(drawer_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }

    @OnClick(R.id.text_call_manager)
    public void onClickCallManager() {

        // The "tripline_id" preference list holds the ids of lines already opened in chat. The
        // trip map put into AppContext is the line itself when its id is new, and null when the id
        // is already listed.
        if (manager != null) {

            String triplineId = tripLine.get("id").toString();
            ArrayList<String> ids = PreferencesUtils.getStringList("tripline_id");
            // A missing list and an empty list both mean no line has been chatted about yet. In
            // that case the list is created if needed and this id becomes its first entry.
            if (ids == null || ids.size() == 0) {
                if (ids == null) {
                    ids = new ArrayList<>();
                }
                AppContext.getInstance().setTripMap(tripLine);
                ids.add(triplineId);
                PreferencesUtils.putStringList("tripline_id", ids);

            } else {

                boolean have = false;
                // Linear scan for an exact string match of this id. Each id is appended at most
                // once, because it is added only when the scan finds no match.
                for (int i = 0; i < ids.size(); i++) {
                    if (ids.get(i).equals(triplineId)) {
                        have = true;
                        break;
                    }
                }

                // the trip card is only sent along the first time this line is discussed
                if (have) {
                    AppContext.getInstance().setTripMap(null);

                } else {
                    AppContext.getInstance().setTripMap(tripLine);
                    ids.add(triplineId);
                    PreferencesUtils.putStringList("tripline_id", ids);
                }
            }

            // Opens the private chat with the supplier, using its "id" and "name" entries, after
            // the trip map has been chosen above.
            RongIM.getInstance().startPrivateChat(context, (String) manager.get("id"), (String) manager.get("name"));

        }

    }

    @OnClick(R.id.button_action)
    public void onClickButtonAction() {


        if (AppContext.getInstance().getUserBean() == null) {
            startActivity(new Intent(context, LoginRegisterActivity.class));
        } else {

            // Status 0 books the line. This needs both maps, which are passed as extras to
            // UserConfirmTriplineActivity. Any other status opens ResendActivity to edit this
            // line.
            if (PreferencesUtils.getInt("user_status", 0) == 0) {

                if (tripLine != null && manager != null) {
                    Intent intent = new Intent(context, UserConfirmTriplineActivity.class);
                    intent.putExtra("tripLine", tripLine);
                    intent.putExtra("manager", manager);
                    startActivity(intent);
                }


            }else{

                ResendActivity.startAction(context,tripLine,"编辑行程");
            }
        }
    }


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_tripline_detail;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        context = this;
        // The fragments are added before the detail arrives. The overview fragment gets its data
        // later, through setTripLineView.
        initFragments();
        // The status is read twice with the same key and default 0. The first read sets the button
        // label and the second shows or hides the collect and chat controls, matching the branches
        // in onClickButtonAction.
        if (PreferencesUtils.getInt("user_status", 0) == 0) {
            buttonAction.setText("预订");
        } else {
            buttonAction.setText("编辑");
        }


        if (PreferencesUtils.getInt("user_status", 0) == 0) {
            imageCollection.setVisibility(View.VISIBLE);
            textCallManager.setVisibility(View.VISIBLE);
            imageCallManager.setVisibility(View.VISIBLE);
        } else {
            imageCollection.setVisibility(View.GONE);
            textCallManager.setVisibility(View.GONE);
            imageCallManager.setVisibility(View.GONE);
        }


        initSharePopwindow();
    }


    private void initDaysList() {

        // One chip per day plus the leading overview chip. For example, 3 days give 4 chips
        // labelled "0" to "3", and chip 2 shows tripDayList entry 1.
        int number = ((ArrayList) tripLine.get("tripDayList")).size();
        final ArrayList<PersonNumberBean> datas = new ArrayList<>();

        // entry 0 is the whole-line overview, the rest are the single days
        for (int i = 0; i < number + 1; i++) {
            datas.add(new PersonNumberBean("" + i, false));
        }

        // Chip 0 starts selected, with preIndex back at 0 (a new intent's line too), to match the
        // overview fragment shown first.
        datas.get(0).setSelected(true);
        preIndex = 0;
        final TripdetailDayNumberAdapter adapter = new TripdetailDayNumberAdapter(datas);
        recyDays.setAdapter(adapter);
        recyDays.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));


        adapter.setOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Tapping the selected chip again does nothing. Otherwise the old and new chips
                // swap their selected flag, and only those two rows are redrawn.
                if (preIndex != position) {

                    datas.get(position).setSelected(true);
                    datas.get(preIndex).setSelected(false);
                    adapter.notifyItemChanged(preIndex);
                    adapter.notifyItemChanged(position);
                    preIndex = position;

                    if(position==0){
                        // The overview is rebuilt with both maps as Serializable arguments, rather
                        // than through setData as setTripLineView does.
                        tripLineFragment = TripLineFragment.newInstance();
                        mFragments[0] = tripLineFragment;

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("manager", manager);
                        bundle.putSerializable("tripline", tripLine);
                        tripLineFragment.setArguments(bundle);
                        replaceFrament(R.id.frame_fragments, mFragments[0]);
                    }else {

                        if(tripLine!=null){
                            tripDayFragment = TripDayFragment.newInstance();
                            mFragments[1] = tripDayFragment;
                            Bundle bundle = new Bundle();
                            // position-1 converts the chip index to a day index because chip 0 is
                            // the overview. The day map is passed as the "tripDays" argument.
                            bundle.putSerializable("tripDays",(Serializable)((ArrayList)tripLine.get("tripDayList")).get(position-1));
                            mFragments[1].setArguments(bundle);
                            replaceFrament(R.id.frame_fragments,mFragments[1]);
                        }

                    }


                }
            }
        });
    }


    private void initFragments() {
        mFragments[0] = TripLineFragment.newInstance();
        tripDayFragment = TripDayFragment.newInstance();
        mFragments[1] = tripDayFragment;

        // With a transparent scrim the drawer opens without dimming the page behind it.
        drawer_layout.setScrimColor(Color.TRANSPARENT);
        // Both fragments are registered with frame_fragments, index 0 being the overview, and the
        // overview is then handed to replaceFrament.
        loadMultipleRootFragment(R.id.frame_fragments, 0, mFragments[0], mFragments[1]);

        replaceFrament(R.id.frame_fragments, mFragments[0]);
    }

    @Override
    protected void loadData() {

        // The same tripid extra is sent to the detail request and later to the collect and
        // uncollect calls.
        LogUtils.e(getIntent().getStringExtra("tripid"));
        HttpMethods.getInstance().getTripLineDetail(new ProgressSubscriber<HttpResult<LinkedTreeMap>>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
            @Override
            public void onNext(HttpResult<LinkedTreeMap> res) {

                if (res.getStatus().equals("0") && res.getData() != null) {

                    // Both fields must be set before the setup calls below, because each of those
                    // reads them. Nothing runs unless the status is "0" and the data is non-null.
                    manager = (LinkedTreeMap) res.getData().get("supplier");
                    tripLine = (LinkedTreeMap) res.getData().get("tripLine");


                    // When tripLine is null this branch marks the line as collected.
                    // initBelowLayout then sets the icon again from its own test.
                    if (tripLine != null && tripLine.get("isCollected").toString().equals("0")) {

                        isCollected = false;
                        imageCollection.setBackgroundResource(R.drawable.icon_uncollected_no_circle);

                    } else {
                        isCollected = true;
                        imageCollection.setBackgroundResource(R.drawable.icon_collected_no_circle);
                    }

                    setTripLineView();

                    initSlideContent();
                    initBelowLayout();
                    initDaysList();
                }

            }
        }, context), getIntent().getStringExtra("tripid"));
    }

    private void setTripLineView() {
        // The cast relies on slot 0 still holding the TripLineFragment created in initFragments.
        if (manager != null && tripLine != null) {
            ((TripLineFragment) mFragments[0]).setData(manager, tripLine);
        }
    }

    private void initSlideContent() {
        SlideDayPointAdapter adapter = new SlideDayPointAdapter(context, (ArrayList) tripLine.get("tripDayList"));
        expandableListView.setAdapter(adapter);
        expandableListView.setGroupIndicator(null);
        // Every group is expanded. The listener below returns true, which consumes group clicks so
        // the groups cannot be collapsed.
        int groupCount = expandableListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
    }

    @OnClick(R.id.image_trans_back)
    public void clickTransparentBack(){
        // Same collapse as the spread toggle: the panel slides 400 px down over 500 ms and the
        // transparent back layer is hidden. The panel stays VISIBLE and is only moved.
        textSpread.setText("展开");
        spread = false;
        imageTransBack.setVisibility(View.GONE);
        ObjectAnimator.ofFloat(liBill, "translationY", new float[]{0, 400}).setDuration(500).start();

    }

    @OnClick(R.id.text_spread_money_detail)
    public void onClickMoneySpread() {


        if (spread) {
            textSpread.setText("展开");
            spread = false;
            imageTransBack.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(liBill, "translationY", new float[]{0, 400}).setDuration(500).start();

        } else {
            if(tripLine!=null){

                liBill.setVisibility(View.VISIBLE);
                imageTransBack.setVisibility(View.VISIBLE);
                // Gson stores JSON numbers as Double. Both values are truncated to int, so a price
                // of 1999.9 becomes 1999.
                int totalMoney = ((Double) tripLine.get("price")).intValue();
                int persent = ((Double) tripLine.get("perAccount")).intValue();
                spread = true;

                textSpread.setText("收起");

                // Reserve = price × percentage / 100 in double arithmetic. For example, a price of
                // 2000 and perAccount 30 give "600.0", and the after-start amount is 2000 − 600.0
                // = "1400.0".
                textPrepareMoney.setText("准备金：￥"+totalMoney*persent*1.0/100.0);
                textMOneyCalcu.setText("(￥"+totalMoney+"*准备金比例)");
                textAfterStartMoney.setText(String.format(context.getString(R.string.after_start_money),""+(totalMoney-totalMoney*persent*1.0/100.0)));
                // Slides the panel from 400 px below its position back to 0, the reverse of the
                // collapse animation.
                ObjectAnimator.ofFloat(liBill, "translationY", new float[]{400, 0}).setDuration(500).start();


            }
        }
    }

    @OnClick(R.id.text_see_money_detail)
    public void clickMoneyDetail(){
        Intent intent = new Intent(context,PrepareMoneyDetailActivity.class);
        // Passes the whole tripLine map, which is null if the detail has not loaded yet.
        intent.putExtra("tripline",tripLine);
        startActivity(intent);
    }

    private void initBelowLayout() {
        if (tripLine.get("price") != null) {
            // The price is shown through Double.toString, so 1280 appears as "1280.0" inside the
            // money_per_person format.
            textMoney.setText(String.format(context.getString(R.string.money_per_person),
                    ((Double)tripLine.get("price")).toString()));
        }

        // startsWith("0") accepts both "0" and "0.0". Because this runs after the check in
        // loadData, its icon is the one shown; isCollected is not changed here.
        if (tripLine.get("isCollected").toString().startsWith("0")) {

            imageCollection.setBackgroundResource(R.drawable.icon_uncollected_no_circle);

        } else {
            imageCollection.setBackgroundResource(R.drawable.icon_collected_no_circle);
        }

    }

    /**
     * The only extra set here is "tripid", which loadData and the collect calls read through
     * getIntent.
     */
    public static void actionStart(Context context, String tripid) {
        Intent intent = new Intent(context, TriplineDetailActivity.class);
        intent.putExtra("tripid", tripid);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so that getIntent inside loadData returns the new tripid rather than
        // the old one.
        setIntent(intent);
        initViewsAndEvents(null);
        loadData();
    }
}
