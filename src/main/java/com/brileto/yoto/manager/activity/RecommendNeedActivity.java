/*
 * Shows a pull-to-refresh list of recommended needs fetched from getManagerRecommendNeed, seven
 * rows per page. Rows stay as raw LinkedTreeMap objects in recommendNeeds, a list shared with
 * HomeManagerRecommendNeedAdapter and changed in place. currentPage drives paging: refresh resets
 * it to 1 and load-more raises it, and getPageData either replaces or appends rows depending on
 * its value. Row clicks open NeedDetailsActivity, and grab clicks open
 * EditTriplineBeforeGrabActivity. Collect clicks go to the login screen if no user is set;
 * otherwise they call the server and flip the row's isCollected flag.
 */
package com.brileto.yoto.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.entity.YotoOnCollectClickListener;
import com.brileto.yoto.entity.YotoOnGrabClickListener;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.mainpage.adapter.HomeManagerRecommendNeedAdapter;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.mecenter.activity.LoginRegisterActivity;
import com.brileto.yoto.publishtripline.activity.EditTriplineBeforeGrabActivity;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendNeedActivity extends AppCompatActivity {

    @BindView(R.id.need_title)
    WhiteToolbar needtitle;
    @BindView(R.id.need_recycleview)
    RecyclerView needrecycleview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.image_no_data)
    ImageView imageNoData;
    @BindView(R.id.text_no_data)
    TextView textNoData;

    private Context context;
    /**
     * The adapter gets this same list object, so it is never reassigned. Every change to it must
     * be followed by a notify call on recommendNeedAdapter.
     */
    private ArrayList<LinkedTreeMap> recommendNeeds = new ArrayList<>();
    private HomeManagerRecommendNeedAdapter recommendNeedAdapter;

    /**
     * One-based page number. It is set before a request is sent and stepped back when a later page
     * fails.
     */
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_recommeend_need);
        // Binding must happen before needtitle or any other bound field is touched.
        ButterKnife.bind(this);
        needtitle.setTitle("推荐需求");

        needtitle.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The listeners and the adapter are set up before the first request because its callback
        // notifies recommendNeedAdapter.
        initRefreshLayout();
        initAdapter();
        getPageData();
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the pull animation at once; the data arrives later through getPageData's
                // callback.
                refreshlayout.finishRefresh(0);
                // Going back to page 1 makes the answer replace the list instead of appending to
                // it.
                currentPage = 1;
                getPageData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(0);
                // Raised before the request. For example, going from 2 to 3: if page 3 fails,
                // getPageData sets it back to 2.
                currentPage++;
                getPageData();
            }
        });
    }


    private void initAdapter() {
        recommendNeedAdapter = new HomeManagerRecommendNeedAdapter(context, recommendNeeds);
        needrecycleview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        needrecycleview.setAdapter(recommendNeedAdapter);
        recommendNeedAdapter.setOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, NeedDetailsActivity.class);
                // The whole row map travels in the intent under "need_detail". The position
                // indexes recommendNeeds directly.
                intent.putExtra("need_detail", (Serializable) recommendNeeds.get(position));
                startActivity(intent);
            }
        });
        recommendNeedAdapter.setOnCollectClickListener(new YotoOnCollectClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Without a logged-in user no request is sent; the login screen opens instead.
                if (AppContext.getInstance().getUserBean() == null) {
                    startActivity(new Intent(context, LoginRegisterActivity.class));
                } else {
                    LinkedTreeMap bean = recommendNeeds.get(position);
                    // The current flag picks the request: collect when it starts with "0", otherwise
                    // remove the collection.
                    if (bean.get("isCollected").toString().startsWith("0")) {
                        HttpMethods.getInstance().managerCollectTripline(new ProgressSubscriber<>(
                                new SubscriberOnNextListener<HttpResult<String>>() {
                                    @Override
                                    public void onNext(HttpResult<String> res) {
                                        // Only status "0" flips the local flag to "1" and redraws
                                        // that one row. Any other status leaves the row unchanged.
                                        if (res.getStatus().equals("0")) {
                                            recommendNeeds.get(position).put("isCollected", "1");
                                            recommendNeedAdapter.notifyItemChanged(position);
                                        }
                                    }
                                }, context
                        ), bean.get("id").toString());
                    } else {
                        HttpMethods.getInstance().managerDeleteCollectTripline(new ProgressSubscriber<>(
                                new SubscriberOnNextListener<HttpResult<String>>() {
                                    @Override
                                    public void onNext(HttpResult<String> res) {
                                        if (res.getStatus().equals("0")) {
                                            // The mirror of the collect branch: a successful
                                            // removal sets the flag back to "0" for that row.
                                            recommendNeeds.get(position).put("isCollected", "0");
                                            recommendNeedAdapter.notifyItemChanged(position);
                                        }
                                    }
                                }, context
                        ), bean.get("id").toString());
                    }
                }
            }
        });
        recommendNeedAdapter.setOnGrabClickListener(new YotoOnGrabClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Hands the raw row map straight to the grab editor.
                EditTriplineBeforeGrabActivity.startAction(context, recommendNeeds.get(position));
            }
        });
    }

    /**
     * Asks for currentPage with 7 rows per page. A null "rows" or a status other than "0" leaves
     * the list and the views unchanged; a later page that fails is stepped back, so the next
     * load-more asks for it again. An answer for a page no longer current (a refresh came first)
     * is dropped.
     */
    private void getPageData() {
        // Captures the page this request is for. For example, load-more asks for page 3, then a
        // refresh sets currentPage to 1 before page 3 answers; the check below then sees 3 != 1
        // and ignores the answer.
        final int page = currentPage;
        HttpMethods.getInstance().getManagerRecommendNeed(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
            @Override
            public void onNext(HttpResult<LinkedTreeMap> res) {
                if (page != currentPage) {
                    return;
                }
                if (res.getStatus().equals("0")) {
                    ArrayList<LinkedTreeMap> datas = (ArrayList<LinkedTreeMap>) res.getData().get("rows");
                    if (datas != null) {
                        // An empty first page swaps the list out for the no-data image and text.
                        // Empty later pages fall through and append nothing.
                        if (currentPage == 1 && datas.size() == 0) {
                            imageNoData.setVisibility(View.VISIBLE);
                            textNoData.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            imageNoData.setVisibility(View.GONE);
                            textNoData.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            // Page 1 replaces everything. A later page inserts a range: with 7
                            // rows shown and 5 new ones, notifyItemRangeInserted(7, 5) is called.
                            if (currentPage == 1) {
                                recommendNeeds.clear();
                                recommendNeeds.addAll(datas);
                                recommendNeedAdapter.notifyDataSetChanged();
                            } else {
                                int positionStart = recommendNeeds.size();
                                recommendNeeds.addAll(datas);
                                recommendNeedAdapter.notifyItemRangeInserted(positionStart, datas.size());
                            }
                        }
                    }
                } else if (page > 1) {
                    currentPage--;
                }
            }
        }, context) {
            @Override
            public void onError(Throwable e) {
                // super.onError runs ProgressSubscriber's own error handling first. The step back
                // happens only if this request is still the current one, so a stale failure cannot
                // undo a newer refresh.
                super.onError(e);
                if (page == currentPage && page > 1) {
                    currentPage--;
                }
            }
        }, currentPage, 7);
    }
}
