package com.brileto.yoto.receiptandbank.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.receiptandbank.adapter.ReceiptHistoryAdapter;

import java.util.ArrayList;

/**
 * Paged invoice history. Each request asks for 6 rows of page currentPage.
 */
public class ReceiptHistoryActivity extends BaseActivity {

    @BindView(R.id.back_id)
    ImageView backId;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private ReceiptHistoryAdapter adapter;
    private Context context;
    private ArrayList<LinkedTreeMap> list = new ArrayList<>();

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_invhistory;
    }


    /**
     * Pages start at 1. Refresh resets the page to 1, and load-more advances it before the request
     * is sent; a later page that fails is stepped back, so the next load-more asks for it again.
     */
    private int currentPage = 1;//当前页面

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        context = this;
        adapter = new ReceiptHistoryAdapter(list, context);
        recycleview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycleview.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                currentPage = 1;
                // The pull indicator closes at once with no delay, then the request runs.
                refreshlayout.finishRefresh(0);
                loadDataFromServer();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                currentPage = currentPage + 1;
                refreshlayout.finishLoadmore(0);
                loadDataFromServer();
            }
        });
        //加载
        loadDataFromServer();

    }

    private void loadDataFromServer() {
        // The page this request asks for; an answer for a page no longer current (a refresh came
        // first) is dropped.
        final int page = currentPage;
        HttpMethods.getInstance().getInvoicesHistoryList(new ProgressSubscriber<HttpResult<LinkedTreeMap>>(
                new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
                    @Override
                    public void onNext(HttpResult<LinkedTreeMap> res) {
                        if (page != currentPage) {
                            return;
                        }
                        // Only status "0" updates the list. Any other status leaves the shown rows
                        // as they are and steps a later page back. The data map is expected to
                        // hold its rows under the "rows" key as a list of maps.
                        if (res.getStatus().equals("0")) {
                            // Page 1 replaces the whole list; later pages append to it.
                            if (currentPage == 1) {
                                list.clear();
                                list.addAll(((ArrayList<LinkedTreeMap>) res.getData().get("rows")));
                                adapter.notifyDataSetChanged();
                            } else {
                                list.addAll(((ArrayList<LinkedTreeMap>) res.getData().get("rows")));
                                // The new rows start where the old list ended, whatever the size of
                                // the earlier pages.
                                adapter.notifyItemRangeInserted(list.size() - ((ArrayList<LinkedTreeMap>) res.getData().get("rows")).size(), ((ArrayList<LinkedTreeMap>) res.getData().get("rows")).size());
                            }


                        } else if (page > 1) {
                            currentPage--;
                        }
                    }
                }, context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (page == currentPage && page > 1) {
                    currentPage--;
                }
            }
        }, currentPage, 6);
    }

    @Override
    protected void loadData() {

    }


    @OnClick(R.id.back_id)
    public void onViewClicked() {
        finish();
    }
}
