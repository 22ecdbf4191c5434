/*
 * Shows the manager's collected needs as a paged list with pull-to-refresh and load-more; the
 * screen and the adapter share one list. getPageData fetches page currentPage with 10 rows per
 * page. It replaces the list on page 1 and appends the rows on later pages. Refresh resets the
 * page to 1, and load-more increments it before fetching. Un-collecting a row deletes it on the
 * server by its nested publish id. Only when the server reports success is the row removed
 * locally, and the empty view appears once the list is empty.
 */
package com.brileto.yoto.mecenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.EasyUIDataGridResult;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.entity.YotoOnCollectClickListener;
import com.brileto.yoto.entity.YotoOnGrabClickListener;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.mecenter.adapter.ManagerCollectedTriplineAdapter;
import com.brileto.yoto.publishtripline.activity.EditTriplineBeforeGrabActivity;
import com.brileto.yoto.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 管家的收藏夹：收藏的用户需求，每行的数据在 "publish" 下。点收藏图标取消收藏，点抢单进入抢单编辑。
 */
public class ManagerCollectionActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.image_no_data)
    ImageView imageNoData;
    @BindView(R.id.text_no_data)
    TextView textNoData;

    private Context context;
    /**
     * Rows are raw Gson maps. The adapter holds this same list, so each change here must be
     * followed by a notify call.
     */
    private ArrayList<LinkedTreeMap> collectedNeeds = new ArrayList<>();
    private ManagerCollectedTriplineAdapter adapter;
    /**
     * Pages start at 1, and getPageData treats page 1 as a full reload.
     */
    private int currentPage = 1;

    @Override
    protected int getContentViewLayoutId() {
        context = this;
        return R.layout.activity_manager_collection;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        titleLayout.setTitle("收藏夹");
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new ManagerCollectedTriplineAdapter(collectedNeeds);
        recycleView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycleView.setAdapter(adapter);
        adapter.setOnCollectClickListener(new YotoOnCollectClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                // The id to delete is read from the nested publish map, not from the row itself.
                final LinkedTreeMap publish = (LinkedTreeMap) collectedNeeds.get(position).get("publish");
                HttpMethods.getInstance().managerDeleteCollectTripline(new ProgressSubscriber<HttpResult<String>>(new SubscriberOnNextListener<HttpResult<String>>() {
                    @Override
                    public void onNext(HttpResult<String> res) {
                        if (res.getStatus().equals("0")) {
                            ToastUtils.showToast(context, "取消收藏成功");
                            // The row is removed only when the status is "0"; any other status
                            // leaves the list unchanged and shows no message.
                            collectedNeeds.remove(position);
                            adapter.notifyDataSetChanged();
                            if (collectedNeeds.size() == 0) {
                                showNoData(true);
                            }
                        }
                    }
                }, context), publish.get("id").toString());
            }
        });
        adapter.setOnGrabClickListener(new YotoOnGrabClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The grab screen receives the nested publish map, the same data the delete call
                // reads its id from.
                EditTriplineBeforeGrabActivity.startAction(context, (LinkedTreeMap) collectedNeeds.get(position).get("publish"));
            }
        });

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // finishRefresh(0) closes the indicator at once instead of waiting for the request
                // to finish.
                refreshlayout.finishRefresh(0);
                currentPage = 1;
                getPageData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(0);
                // The page is advanced before the request. After the first load, a load-more asks
                // for page 2 with 10 rows.
                currentPage++;
                getPageData();
            }
        });
    }

    @Override
    protected void loadData() {
        getPageData();
    }

    /**
     * The empty state hides the whole refresh layout, so pull-to-refresh is unavailable while it
     * shows.
     */
    private void showNoData(boolean noData) {
        imageNoData.setVisibility(noData ? View.VISIBLE : View.GONE);
        textNoData.setVisibility(noData ? View.VISIBLE : View.GONE);
        refreshLayout.setVisibility(noData ? View.GONE : View.VISIBLE);
    }

    private void getPageData() {
        HttpMethods.getInstance().getManagerCollectedTripline(new ProgressSubscriber<HttpResult<EasyUIDataGridResult<LinkedTreeMap>>>(new SubscriberOnNextListener<HttpResult<EasyUIDataGridResult<LinkedTreeMap>>>() {
            @Override
            public void onNext(HttpResult<EasyUIDataGridResult<LinkedTreeMap>> res) {
                if (res.getStatus().equals("0")) {
                    // An empty result is detected only on page 1. A later page with no rows goes
                    // to the append branch and inserts a range of 0.
                    if (currentPage == 1 && res.getData().getTotal() == 0) {
                        showNoData(true);
                    } else {
                        showNoData(false);
                        if (currentPage == 1) {
                            collectedNeeds.clear();
                            collectedNeeds.addAll(res.getData().getRows());
                            adapter.notifyDataSetChanged();
                        } else {
                            // The insert starts at the old size: 10 rows already shown plus 10 new
                            // rows notifies an insertion at position 10 of 10 items.
                            int positionStart = collectedNeeds.size();
                            collectedNeeds.addAll(res.getData().getRows());
                            adapter.notifyItemRangeInserted(positionStart, res.getData().getRows().size());
                        }
                    }
                }
            }
        }, context), currentPage, 10);
    }
}
