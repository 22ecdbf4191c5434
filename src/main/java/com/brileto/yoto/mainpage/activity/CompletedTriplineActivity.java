/*
 * Lists completed trip lines in a two-column grid, fetched page by page through
 * HttpMethods.getCompletedTripline. currentPage is the shared cursor: loadData and pull-to-refresh
 * request page 1, while load-more advances it first. getPageData's callback then reads currentPage
 * to decide whether to replace the list or append to it, and follows each change with a notify
 * call. Tapping an item opens TriplineDetailActivity with that item's id.
 */
package com.brileto.yoto.mainpage.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.linedetail.activity.TriplineDetailActivity;
import com.brileto.yoto.mainpage.adapter.HomeSchemaAdapter;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

import java.util.ArrayList;

/**
 * 已完成的旅程，首页"更多"进入。下拉刷新第1页，上拉加载下一页，每页10条。
 */
public class CompletedTriplineActivity extends BaseActivity {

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
    private ArrayList<LinkedTreeMap> completedTriplines = new ArrayList<>();
    private HomeSchemaAdapter adapter;
    private int currentPage = 1;

    @Override
    protected int getContentViewLayoutId() {
        // context is assigned here and is read later by the grid layout, the click handler and
        // getPageData.
        context = this;
        return R.layout.activity_completed_tripline;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        titleLayout.setTitle("已完成的旅程");
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recycleView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        // The adapter is given completedTriplines, which the callback edits in place before
        // notifying it.
        adapter = new HomeSchemaAdapter(completedTriplines, false);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the "id" entry of the tapped map; position indexes completedTriplines
                // directly.
                TriplineDetailActivity.actionStart(context, completedTriplines.get(position).get("id").toString());
            }
        });

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The pull indicator is closed at once, and the ProgressSubscriber dialog shows
                // the wait instead.
                refreshlayout.finishRefresh(0);
                currentPage = 1;
                getPageData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(0);
                // The page is advanced before the request, so the callback sees the new page
                // number and appends. For example, from page 1 the next load asks for page 2.
                currentPage++;
                getPageData();
            }
        });
    }

    @Override
    protected void loadData() {
        getPageData();
    }

    private void getPageData() {
        // Requests page currentPage with 10 rows per page; the rows arrive under "rows" in the
        // data map.
        HttpMethods.getInstance().getCompletedTripline(new ProgressSubscriber<HttpResult<LinkedTreeMap>>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
            @Override
            public void onNext(HttpResult<LinkedTreeMap> res) {
                // Any status other than "0" leaves the list and the views unchanged.
                if (res.getStatus().equals("0")) {
                    ArrayList<LinkedTreeMap> datas = (ArrayList<LinkedTreeMap>) res.getData().get("rows");
                    if (datas != null) {
                        // An empty first page swaps the grid for the no-data image and text; an
                        // empty later page simply appends nothing.
                        if (currentPage == 1 && datas.size() == 0) {
                            imageNoData.setVisibility(View.VISIBLE);
                            textNoData.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            imageNoData.setVisibility(View.GONE);
                            textNoData.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            if (currentPage == 1) {
                                // Page 1 replaces everything, so a refresh drops any pages loaded
                                // earlier.
                                completedTriplines.clear();
                                completedTriplines.addAll(datas);
                                adapter.notifyDataSetChanged();
                            } else {
                                // Appends after the current end: with 10 rows held and 4 new ones,
                                // items 10 to 13 are inserted.
                                int positionStart = completedTriplines.size();
                                completedTriplines.addAll(datas);
                                adapter.notifyItemRangeInserted(positionStart, datas.size());
                            }
                        }
                    }
                }
            }
        }, context), currentPage, 10, 0, null, null, null);
    }
}
