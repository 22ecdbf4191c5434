/*
 * Shows one trip line for grabbing. It requests the trip using the "tripid" extra, hands the
 * returned "tripLine" map to the first fragment, and builds a horizontal tab row with an overview
 * tab plus one tab per entry of "tripDayList". Tab clicks swap the content frame between a trip
 * overview fragment and a per-day fragment, each created afresh with its data in arguments. A
 * bottom bill panel slides up and down to show a reserve amount and the rest, both computed from
 * "price" and "perAccount". The trip map is also passed on to the edit screen and the reserve
 * detail screen. tripLine stays null until the request succeeds, so the handlers that read it
 * check it first.
 */
package com.brileto.yoto.linedetail.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.brileto.yoto.linedetail.adapter.TripdetailDayNumberAdapter;
import com.brileto.yoto.linedetail.fragment.TripDayFragment;
import com.brileto.yoto.linedetail.fragment.TripGrabFragment;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.publishtripline.activity.EditTriplineBeforeGrabActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class GrabOrderDetailActivity extends BaseActivity {

    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.re_title)
    RelativeLayout reTitle;
    @BindView(R.id.recy_days)
    RecyclerView recyDays;
    @BindView(R.id.frame_fragments)
    FrameLayout frameFragments;
    @BindView(R.id.button_action)
    Button buttonAction;
    @BindView(R.id.re_action)
    RelativeLayout reAction;
    @BindView(R.id.re_bill)
    LinearLayout liBill;
    @BindView(R.id.image_trans_back)
    ImageView imageTransBack;
    @BindView(R.id.text_see_money_detail)
    TextView textSeeMoneyDetail;
    @BindView(R.id.text_prepare_money)
    TextView textPrepareMoney;
    @BindView(R.id.text_after_start_money)
    TextView textAfterStartMoney;
    @BindView(R.id.text_spread_money_detail)
    TextView textSpread;
    /**
     * Slot 0 holds the overview fragment and slot 1 the current day fragment; the tab handler
     * overwrites these entries with new instances on each switch.
     */
    private Fragment[] mFragments = new Fragment[2];

    /**
     * Position of the highlighted tab, so a click can clear its old highlight; reset to 0 each
     * time the tab list is rebuilt.
     */
    private int preIndex = 0;
    /**
     * True while the bill panel is slid up; flipped by onClickMoneySpread and cleared by
     * clickTransparentBack.
     */
    private boolean spread = false;

    private TripGrabFragment tripGrabFragment;
    private TripDayFragment tripDayFragment;
    private Context context;

    private ArrayList<LinkedTreeMap> comments;
    /**
     * Raw trip map parsed from the response; null until the loadData callback succeeds, then
     * shared with the fragments and the two screens started from here.
     */
    private LinkedTreeMap tripLine;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_grab_order_detail;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Kept for the layout manager and the network subscriber, which use it after this method
        // returns.
        context = this;
        initFragments();


    }

    /**
     * Builds one tab per day plus a leading overview tab: with three entries in "tripDayList" the
     * labels are "0" to "3", and tab 3 shows tripDayList[2]. It must run after tripLine is set,
     * because it reads the list without a check.
     */
    private void initDaysList() {
        int number = ((ArrayList)tripLine.get("tripDayList")).size();
        final ArrayList<PersonNumberBean> datas = new ArrayList<>();
        for (int i = 0; i < number + 1; i++)
        {
            datas.add(new PersonNumberBean("" + i,false));
        }
        // Tab 0 starts highlighted, matching the overview fragment that initFragments shows.
        datas.get(0).setSelected(true);
        // A new trip (a new intent) starts again on the overview tab.
        preIndex = 0;
        final TripdetailDayNumberAdapter adapter = new TripdetailDayNumberAdapter(datas);
        recyDays.setAdapter(adapter);
        recyDays.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        adapter.setOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A click on the tab that is already selected does nothing, so its fragment is not
                // rebuilt.
                if (preIndex != position)
                {
                    datas.get(position).setSelected(true);
                    datas.get(preIndex).setSelected(false);
                    // Both the old row and the new row are refreshed, so only one stays
                    // highlighted.
                    adapter.notifyItemChanged(preIndex);
                    adapter.notifyItemChanged(position);
                    preIndex = position;
                    if (position == 0)
                    {
                        if (tripLine != null)
                        {
                            // A new overview fragment is made on each switch and receives the trip
                            // through its arguments under "tripline", not through setData as on
                            // first load.
                            tripGrabFragment = TripGrabFragment.newInstance();
                            mFragments[0] = tripGrabFragment;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("tripline",tripLine);
                            tripGrabFragment.setArguments(bundle);
                            replaceFrament(R.id.frame_fragments,mFragments[0]);
                        }

                    }else
                    {
                        if (tripLine != null)
                        {
                            tripDayFragment = TripDayFragment.newInstance();
                            mFragments[1] = tripDayFragment;
                            Bundle bundle = new Bundle();
                            // The tab position is one ahead of the day index because tab 0 is the
                            // overview.
                            bundle.putSerializable("tripDays", (Serializable) ((ArrayList)tripLine.get("tripDayList")).get(position-1));
                            mFragments[1].setArguments(bundle);
                            replaceFrament(R.id.frame_fragments,mFragments[1]);
                        }

                    }

                }
            }
        });
    }


    @OnClick(R.id.image_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.button_action)
    public void onClickButtonAction() {
        EditTriplineBeforeGrabActivity.startAction(context,tripLine);
    }

    /**
     * Registers both fragments with the frame, then shows the overview. mFragments[0] must be a
     * TripGrabFragment, because setTripLineView casts it.
     */
    private void initFragments() {
        mFragments[0] = TripGrabFragment.newInstance();
        tripDayFragment = TripDayFragment.newInstance();
        mFragments[1] = tripDayFragment;
        loadMultipleRootFragment(R.id.frame_fragments, 0, mFragments[0], mFragments[1]);

        replaceFrament(R.id.frame_fragments,mFragments[0]);
    }

    @Override
    protected void loadData() {
        // Fetches the trip for the "tripid" extra. The view is filled only when the status is "0"
        // and data is present; otherwise the screen keeps its empty fragments.
        HttpMethods.getInstance().getGrabDetail(new ProgressSubscriber<HttpResult<LinkedTreeMap>>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
            @Override
            public void onNext(HttpResult<LinkedTreeMap> res) {
                if (res.getStatus().equals("0"))
                {
                    if (res.getData() != null)
                    {
                        tripLine = (LinkedTreeMap)res.getData().get("tripLine");
                        // Order matters: the fragment gets its data first, and initDaysList needs
                        // tripLine already set.
                        setTripLineView();
                        initDaysList();
                    }
                }
            }
        },context),getIntent().getStringExtra("tripid"));
    }

    private void setTripLineView() {
        if (tripLine != null)
        {
            TripGrabFragment fragment = (TripGrabFragment) mFragments[0];
            fragment.setData(tripLine);
        }
    }

    /**
     * Entry point for other screens; the trip id is the only value this activity reads from its
     * intent.
     */
    public static void actionStart(Context context, String tripid) {
        Intent intent = new Intent(context,GrabOrderDetailActivity.class);
        intent.putExtra("tripid",tripid);
        context.startActivity(intent);
    }

    /**
     * Tapping the dim overlay collapses the panel the same way as the collapse branch of
     * onClickMoneySpread.
     */
    @OnClick(R.id.image_trans_back)
    public void clickTransparentBack() {
        textSpread.setText("展开");

        spread = false;
        imageTransBack.setVisibility(View.GONE);
        // Slides the panel 400 pixels down from its resting place over half a second; its
        // visibility is left unchanged, so it is only moved.
        ObjectAnimator.ofFloat(liBill, "translationY", 0, 400).setDuration(500).start();
    }

    @OnClick(R.id.text_spread_money_detail)
    public void onClickMoneySpread() {
        // Toggles the panel: if it is open, collapse it; otherwise fill in the amounts and slide
        // it up.
        if (spread)
        {
            textSpread.setText("展开");
            spread = false;
            imageTransBack.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(liBill, "translationY", 0, 400).setDuration(500).start();
        }else
        {
            if (tripLine != null)
            {
                liBill.setVisibility(View.VISIBLE);
                imageTransBack.setVisibility(View.VISIBLE);
                // Both values arrive as Double from the parsed map and are truncated to int, so a
                // price of 999.9 counts as 999.
                final int totalMoney = ((Double) tripLine.get("price")).intValue();
                // Worked example: price 1000 and perAccount 30 give a reserve of 1000*30/100 =
                // 300.0 and a remainder of 700.0. The results are doubles turned into strings, so
                // they keep their ".0".
                final int persent = ((Double)tripLine.get("perAccount")).intValue();

                spread = true;
                textSpread.setText("收起");
                //准备金及总金额
                textPrepareMoney.setText(String.format(context.getString(R.string.calculate_prepare_money),""+totalMoney * persent * 1.0 / 100.0,""+totalMoney));
                //扣除准备金后的剩余金额
                textAfterStartMoney.setText(String.format(context.getString(R.string.after_start_money),""+(totalMoney - totalMoney * persent * 1.0 / 100.0)));
                // Slides the panel up from 400 pixels below into its resting place.
                ObjectAnimator.ofFloat(liBill, "translationY", 400, 0).setDuration(500).start();
            }

        }

    }

    @OnClick(R.id.text_see_money_detail)
    public void clickMoneyDetail() {
        // Passes the trip map as a serializable extra; PrepareMoneyDetailActivity reads it back as
        // a HashMap without a null check.
        Intent intent = new Intent(context, PrepareMoneyDetailActivity.class);
        intent.putExtra("tripline",tripLine);
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes loadData read the new "tripid"; then the fragments are set up again and
        // the trip is reloaded.
        setIntent(intent);

        initViewsAndEvents(null);
        loadData();
    }
}
