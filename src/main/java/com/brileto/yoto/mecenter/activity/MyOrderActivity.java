/*
 * Shows a paged list of the user's orders for one order category, given by the intent extra
 * "type", and opens a detail screen for a tapped row. Some categories also allow an order to be
 * deleted. getPageData fills the data list from the server response. Pull-to-refresh and the event
 * handler reset currentPage to 1 so the list is replaced, while load-more increments it so rows
 * are appended. The delete flow removes one entry after the server confirms. clickedItem carries
 * the tapped position from the delete click, through the confirm dialog, to the response handler.
 */
package com.brileto.yoto.mecenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.EventTypeNumber;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.entity.YotoOnDeleteClickListener;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.mecenter.adapter.MyLineOrderAdapter;
import com.brileto.yoto.utils.ToastUtils;
import com.brileto.yoto.view.AppConfirmDialog;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//我的订单
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.recy_orders)
    RecyclerView recyOrders;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.re_no_data_layout)
    RelativeLayout reNoDataLayout;
    @BindView(R.id.text_no_data)
    TextView textNoData;
    private Context context;
    /*分页 1起始*/
    private int pageSize = 6;
    private MyLineOrderAdapter adapter;
    /**
     * Passed to the adapter at construction; every change made here is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<LinkedTreeMap> data = new ArrayList<>();
    /**
     * Page requested by getPageData; 1 means the response replaces the list, higher values append
     * to it.
     */
    private int currentPage = 1;
    /**
     * Position of the row whose delete was tapped; read when the delete request is built and again
     * when its success response removes the row.
     */
    private int clickedItem;
    private AppConfirmDialog deleteOrderConfirmDialog;
    private int type;

    @Override
    protected int getContentViewLayoutId() {
        // Assigned here because initViewsAndEvents and everything after it read context, so this
        // method has to run before them.
        context = this;
        return R.layout.activity_my_order;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Guarded so that a second call doesn't register the same subscriber twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().register(context);
        }
        // Defaults to 1 when the extra is absent. The value picks the title and the adapter's
        // mode, decides whether delete is allowed, and is the category sent with each page
        // request.
        type = getIntent().getIntExtra("type", 1);
        initTitleLayout();
        initRecyclerView();
        initRefreshLayout();
    }


    private void initRecyclerView() {
        adapter = new MyLineOrderAdapter(context, type, data);
        recyOrders.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyOrders.setAdapter(adapter);
        adapter.setOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's raw Gson map is passed whole to the detail screen as a Serializable
                // extra.
                LinkedTreeMap lineBean = data.get(position);
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("order", lineBean);
                startActivity(intent);
            }
        });
        adapter.setYotoOnDeleteClickListener(new YotoOnDeleteClickListener() {
            @Override
            public void onClickDelete(View view, int position) {
                // Only types 1 and 4 open the confirm dialog; for other types the delete tap is
                // ignored.
                if (type == 1 || type == 4) {
                    clickedItem = position;
                    deleteOrder();
                }

            }
        });

    }

    /*删除订单*/
    private void deleteOrder() {
        // The dialog is built once, on first use, and reused for later deletes.
        if (deleteOrderConfirmDialog == null) {
            initDeleteOrderConfirmDialog();
        }
        deleteOrderConfirmDialog.show();
    }


    private void initDeleteOrderConfirmDialog() {
        deleteOrderConfirmDialog = new AppConfirmDialog(context);
        deleteOrderConfirmDialog.setNoOnclickListener("取消", new AppConfirmDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                deleteOrderConfirmDialog.dismiss();
            }
        });
        deleteOrderConfirmDialog.setYesOnclickListener("确认", new AppConfirmDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                deleteOrderConfirmDialog.dismiss();
                //网络请求
                postDeleteOrder();
            }
        });
        deleteOrderConfirmDialog.setMessage("确认删除订单");
    }

    private void postDeleteOrder() {
        // The order number is taken from the tapped row when the request is built; the success
        // handler then removes the row at clickedItem.
        HttpMethods.getInstance().deleteOrder(new ProgressSubscriber<HttpResult<String>>(
                new SubscriberOnNextListener<HttpResult<String>>() {
                    @Override
                    public void onNext(HttpResult<String> res) {
                        // Status "0" marks success; only then is the local row removed, so a
                        // failed delete leaves the list unchanged.
                        if (res.getStatus().equals("0")) {
                            ToastUtils.showToast(context, "删除成功");
                            data.remove(clickedItem);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(context, "哎呀，出错了");
                        }
                    }
                },
                context), data.get(clickedItem).get("orderNo").toString());

    }


    /*设置标题*/
    private void initTitleLayout() {
        //1代支付 2未开始 3进行中 4已完成
        switch (type) {
            // A type outside 1 to 4 leaves the toolbar title unset.
            case 1:
                titleLayout.setTitle("待付款");
                break;
            case 2:
                titleLayout.setTitle("未开始");
                break;
            case 3:
                titleLayout.setTitle("进行中");
                break;
            case 4:
                titleLayout.setTitle("已完成");
                break;
        }
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /*设置刷新布局*/
    private void initRefreshLayout() {
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The load-more indicator is closed at once, with no delay, before the next page
                // is requested.
                refreshlayout.finishLoadmore(0);
                // Moves to the next page, so the response handler appends its rows rather than
                // replacing them.
                currentPage++;
                getPageData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(0);
                // Resetting to page 1 makes the response replace the whole list.
                currentPage = 1;
                getPageData();
            }
        });
    }


    @Override
    protected void loadData() {
        getPageData();
    }

    private void getPageData() {
        // Requests page currentPage with a page size of 10 and the type sent as a string, so type
        // 3 goes out as "3".
        HttpMethods.getInstance().getMyOrder(
                new ProgressSubscriber<HttpResult<Map>>(
                        new SubscriberOnNextListener<HttpResult<Map>>() {

                            @Override
                            public void onNext(HttpResult<Map> res) {

                                if (res.getStatus().equals("0")) {
                                    // The response carries two lists, fixed and custom orders.
                                    // Both are cast from the parsed map and must be present, since
                                    // their sizes are read next.
                                    ArrayList<LinkedTreeMap> fixedOrders = (ArrayList<LinkedTreeMap>) res.getData().get("gudingList");//固定
                                    ArrayList<LinkedTreeMap> customOrders = (ArrayList<LinkedTreeMap>) res.getData().get("dingzhiList");//定制

                                    // The empty view appears only when the first page has no
                                    // orders in either list. An empty later page keeps the list
                                    // shown and adds nothing.
                                    if (currentPage == 1 && (fixedOrders.size() == 0 && customOrders.size() == 0)) {
                                        refreshLayout.setVisibility(View.GONE);
                                        reNoDataLayout.setVisibility(View.VISIBLE);
                                        textNoData.setVisibility(View.VISIBLE);
                                    } else {
                                        refreshLayout.setVisibility(View.VISIBLE);
                                        reNoDataLayout.setVisibility(View.GONE);
                                        textNoData.setVisibility(View.GONE);
                                        // Example: page 1 with 3 fixed and 2 custom orders leaves
                                        // data holding those 5, fixed ones first; page 2 with 1
                                        // fixed order then brings it to 6.
                                        if (currentPage == 1) {
                                            data.clear();
                                            if (fixedOrders.size() > 0) {
                                                data.addAll(fixedOrders);
                                            }
                                            if (customOrders.size() > 0) {
                                                data.addAll(customOrders);
                                            }
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            if (fixedOrders.size() > 0) {
                                                data.addAll(fixedOrders);
                                            }
                                            if (customOrders.size() > 0) {
                                                data.addAll(customOrders);
                                            }
                                            adapter.notifyDataSetChanged();
                                        }
                                    }

                                }
                            }
                        }
                        , context)

                , currentPage, 10, "" + type);

    }


    @Subscribe
    public void onEventMainThread(EventTypeNumber event) {
        // Only event number 80 triggers a reload from the first page; other numbers are ignored.
        if (event.getNumber() == 80) {
            currentPage = 1;
            getPageData();
        }
    }
}
