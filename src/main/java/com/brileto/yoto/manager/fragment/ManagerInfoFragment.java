/*
 * Shows one manager's profile header and the trip lines they run, loaded page by page from one
 * request. initViewsAndEvents makes a fresh line list and adapter and sends the first request. The
 * reply for page 1 fills the header through setData, and every successful reply appends its lines.
 * A pull-to-refresh sends the next page, so the list grows rather than reloads. The "see more"
 * text opens ManagerDetailInfoActivity with the loaded manager map once that map exists.
 */
package com.brileto.yoto.manager.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.fragment.BaseFragment;
import com.brileto.yoto.manager.activity.ManagerDetailInfoActivity;
import com.brileto.yoto.manager.adapter.ManagerLineAdapter;
import com.brileto.yoto.utils.LogUtils;
import com.brileto.yoto.view.RoundImageView;

import java.util.ArrayList;

public class ManagerInfoFragment extends BaseFragment {

    @BindView(R.id.image_photo)
    RoundImageView imagePhoto;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_age)
    TextView textAge;
    @BindView(R.id.text_lang)
    TextView textLang;
    @BindView(R.id.text_city)
    TextView textCity;
    @BindView(R.id.text_see_more_info)
    TextView textSeeMoreInfo;
    @BindView(R.id.recy_manager_line)
    RecyclerView recyManagerLine;
    @BindView(R.id.text_order)
    TextView textOrder;
    @BindView(R.id.text_star)
    TextView textStar;
    @BindView(R.id.text_collected)
    TextView textCollected;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private Context context;
    /**
     * Shared with lineAdapter; refreshData appends to it and then notifies the adapter.
     */
    private ArrayList<LinkedTreeMap> lines;
    private int currentPage = 1;
    private ManagerLineAdapter lineAdapter;
    private String managerId;
    /**
     * Holds the "user" map from the first page's reply; it stays null until then, so the detail
     * screen cannot open earlier.
     */
    private LinkedTreeMap manager;

    public static ManagerInfoFragment newInstance() {
        Bundle args = new Bundle();
        ManagerInfoFragment fragment = new ManagerInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutId() {
        context = getActivity();
        return R.layout.fragment_manager_info;
    }

    @Override
    protected void initViewsAndEvents() {
        lines = new ArrayList<>();
        // The views are made again when the tab comes back: the new list starts from the first page.
        currentPage = 1;
        lineAdapter = new ManagerLineAdapter(context, lines);
        recyManagerLine.setLayoutManager(new LinearLayoutManager(context));
        recyManagerLine.setAdapter(lineAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(false);
                refreshData();
            }
        });
        refreshData();

        textSeeMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the first reply, manager is null and the click does nothing.
                if (manager != null) {
                    Intent intent = new Intent(context, ManagerDetailInfoActivity.class);
                    intent.putExtra("manager", manager);
                    startActivity(intent);
                }
            }
        });
    }

    private void refreshData() {
        // The same request returns both the profile and a page of six lines, keyed "user" and
        // "tripLineList". The request carries managerId as set through setManagerId.
        HttpMethods.getInstance().getManagerDetailInfo(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
            @Override
            public void onNext(HttpResult<LinkedTreeMap> res) {
                if (res.getStatus().equals("0")) {
                    // The line list arrives as a Gson-parsed list of maps, so the cast matches the
                    // adapter's element type.
                    lines.addAll((ArrayList<LinkedTreeMap>) (res.getData().get("tripLineList")));
                    lineAdapter.notifyDataSetChanged();
                    // Only page 1 sets the header. The first reply moves currentPage to 2, so a
                    // later pull fetches page 2, appends its lines and leaves manager and the
                    // header as they were.
                    if (currentPage == 1) {
                        manager = (LinkedTreeMap) res.getData().get("user");
                        ManagerInfoFragment.this.setData();
                    }
                    currentPage++;
                }
            }
        }, context), managerId, currentPage, 6);
    }

    @Override
    protected void loadData() {

    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    private void setData() {
        if (manager != null) {
            if (manager.get("photo") != null) {
                String photo = manager.get("photo").toString();
                // A value containing "http" is loaded as given. Any other value is taken as a path
                // on the image host, so "a/b.jpg" is appended to the host prefix.
                if (photo.contains("http")) {
                    Glide.with(context).load(photo).
                            into(imagePhoto);
                } else {
                    Glide.with(context).load("http://images.example/" + photo).
                            into(imagePhoto);
                }
            }

            if (manager.get("name") != null) {
                textName.setText(manager.get("name").toString());
            }
            if (manager.get("age") != null) {
                // Numbers come back from Gson as Double, and intValue drops the fraction, so 27.0
                // shows as "27". Absent text fields keep whatever the layout shows.
                textAge.setText(((Double) manager.get("age")).intValue() + "");
            }
            if (manager.get("language") != null) {
                textLang.setText(manager.get("language").toString());
            }
            if (manager.get("address") != null) {
                textCity.setText(manager.get("address").toString());
            }
            if (manager.get("orderQuantity") != null) {
                textOrder.setText("" + ((Double) manager.get("orderQuantity")).intValue());
            } else {
                textOrder.setText("0");
            }
            if (manager.get("reputation") != null) {
                textStar.setText("" + ((Double) manager.get("reputation")).intValue());
            } else {
                textStar.setText("0");
            }
            if (manager.get("collectTimes") != null) {
                int number = ((Double)manager.get("collectTimes")).intValue();
                // A negative count is shown as 0, so -3.0 appears as "0"; the other counts show 0
                // only when they are absent.
                if (number < 0) {
                    number = 0;
                }
                textCollected.setText("" + number);
            } else {
                textCollected.setText("0");
            }
        }
    }

    @OnClick(R.id.text_see_more_info)
    public void clickDetailInfo(View view) {
        // ButterKnife binds this method to the same view that initViewsAndEvents gives its own
        // listener. Both open the detail screen only once manager is loaded, and this one also
        // logs which case occurred.
        if (manager != null) {
            Intent intent = new Intent(context, ManagerDetailInfoActivity.class);
            LogUtils.e("manager not null");
            intent.putExtra("manager", manager);
            startActivity(intent);
        }else {
            LogUtils.e("manager null");
        }
    }
}
