/*
 * Shows the user's deposit history as a paged, pull-to-refresh list. Setup wires the refresh and
 * load-more listeners, attaches an adapter over depositHistory, and requests page 1. currentPage
 * is shared by the listeners and the response callback: refresh resets it to 1, load-more
 * increments it before asking, and failures step it back. The adapter is given the same list
 * instance, so the callback changes that list in place and then notifies the adapter.
 */
package com.brileto.yoto.creditaccount.activity;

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
import com.brileto.yoto.creditaccount.adapter.DepositDetailAdapter;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

import java.util.ArrayList;

/**
 * 功能：信用额度明细页面
 */


public class DepositDetailActivity extends BaseActivity {

    /**
     * ButterKnife's generated binding fills these fields, so they cannot be private.
     */
    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.recy_deposit)
    RecyclerView recyDeposit;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.image_no_data)
    ImageView imageNoData;
    @BindView(R.id.text_no_data)
    TextView textNoData;

    private Context context;
    private DepositDetailAdapter depositDetailAdapter;
    /**
     * This is the page most recently requested. It is 1-based and can be stepped back when a
     * request fails.
     */
    private int currentPage = 1;

    /**
     * This exact instance is given to the adapter, so it must be cleared and refilled rather than
     * replaced.
     */
    private ArrayList<LinkedTreeMap> depositHistory = new ArrayList<>();

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_deposit_detail;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        context = this;

        titleLayout.setTitle("押金明细");
        // The adapter must exist before getPageData, because the response callback notifies it.
        initRefreshLayout();
        initAdapter();
        getPageData();

    }

    @Override
    protected void loadData() {


    }


    /** 下拉刷新监听*/
    private void initRefreshLayout(){

        // 是否启用下拉刷新功能
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The pull indicator is closed at once with no delay, without waiting for the
                // request.
                refreshlayout.finishRefresh(0);
                // Resetting to 1 also makes any answer still pending for a later page fail the
                // staleness check and be dropped.
                currentPage = 1;
                getPageData();
            }
        });
        // 上拉加载监听
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(0);
                // The page is advanced before asking. For example, 2 becomes 3, and if page 3 then
                // fails it goes back to 2.
                currentPage++;
                getPageData();
            }
        });
    }


    private void initAdapter(){
        depositDetailAdapter = new DepositDetailAdapter(context, depositHistory);
        recyDeposit.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyDeposit.setAdapter(depositDetailAdapter);
    }


    /**
     * Requests five rows per page. An answer for a page no longer current (a refresh came first)
     * is dropped, and a later page that fails is stepped back, so the next load-more asks for it
     * again.
     */
    private void getPageData(){
        // The page is captured so each callback can tell whether a refresh or another load has
        // moved currentPage since this request started.
        final int page = currentPage;
        // The last two arguments are the page number and a page size of 5.
        HttpMethods.getInstance().getDepositDetail(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<ArrayList<LinkedTreeMap>>>() {
            @Override
            public void onNext(HttpResult<ArrayList<LinkedTreeMap>> res) {
                // For example, if load-more asked for page 3 and a refresh then set page 1, the
                // page-3 answer is ignored.
                if(page != currentPage){
                    return;
                }
                if(res.getStatus().equals("0")){
                    ArrayList<LinkedTreeMap> datas = res.getData();
                    // Null data changes nothing and leaves currentPage where it is.
                    if(datas != null){
                        // Only an empty first page shows the no-data image and text, and it hides
                        // the whole refresh layout. An empty later page goes to the else branch,
                        // inserts zero rows, and keeps currentPage advanced.
                        if(currentPage == 1 && datas.size() == 0){
                            imageNoData.setVisibility(View.VISIBLE);
                            textNoData.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else {
                            imageNoData.setVisibility(View.GONE);
                            textNoData.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                            if(currentPage == 1){
                                // The list is refilled in place so the adapter keeps seeing the
                                // same list.
                                depositHistory.clear();
                                depositHistory.addAll(datas);
                                depositDetailAdapter.notifyDataSetChanged();
                            } else {
                                // For example, with 5 rows already shown and 3 arriving, the size
                                // becomes 8 and the insert starts at 5 with a count of 3.
                                depositHistory.addAll(datas);
                                // The new rows start where the old list ended, whatever the size
                                // of the earlier pages.
                                depositDetailAdapter.notifyItemRangeInserted(depositHistory.size() - datas.size(), datas.size());
                            }
                        }

                    }

                } else if(page > 1){
                    // A non-"0" status on a later page undoes the increment; page 1 stays at 1.
                    currentPage--;
                }
            }
        }, context) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only the still-current page is stepped back, so a failed stale request cannot
                // disturb a refreshed counter.
                if(page == currentPage && page > 1){
                    currentPage--;
                }
            }
        }, currentPage, 5);
    }
}
