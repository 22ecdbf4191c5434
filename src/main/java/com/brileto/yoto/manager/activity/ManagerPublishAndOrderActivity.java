/*
 * Shows two paged lists in one RecyclerView: trip lines the user published, and orders the user
 * grabbed. A radio group switches between them, and category records the tab: 1 means published,
 * any other value means grabbed. loadData fetches the first page of both lists. Pull-to-refresh
 * resets the shown tab's page to 1 and load-more advances it, and each fetch callback replaces the
 * list on page 1 or appends later pages. Both lists are fields handed to their adapters, and every
 * change to them is followed by an adapter notify call. Cancelling a grabbed order goes through a
 * confirm dialog, which remembers the row in currentDelete before deleteUserOrder sends the
 * request.
 */
package com.brileto.yoto.manager.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.brileto.yoto.linedetail.activity.GrabOrderDetailActivity;
import com.brileto.yoto.linedetail.activity.TriplineDetailActivity;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mecenter.adapter.ManageredGrabTriplineAdapter;
import com.brileto.yoto.mecenter.adapter.MyPublishTriplineAdapter;
import com.brileto.yoto.publishtripline.activity.ResendActivity;
import com.brileto.yoto.utils.ToastUtils;
import com.brileto.yoto.view.AppConfirmDialog;

import java.util.ArrayList;

public class ManagerPublishAndOrderActivity extends BaseActivity {
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.recy_data)
    RecyclerView recyData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rb_publish)
    RadioButton rbPublish;
    @BindView(R.id.rb_order)
    RadioButton rbOrder;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.image_no_data)
    ImageView imageNoData;
    @BindView(R.id.text_no_data)
    TextView textNoData;
    /**
     * Only getGrabPage sends this page size; getPublishPage passes 10 directly.
     */
    private int pageSize = 6;

    /**
     * Rows from the published-list response. getPublishPage fills it, and the publish adapter and
     * its click handlers read it.
     */
    private ArrayList<LinkedTreeMap> publishData = new ArrayList<>();
    /**
     * Rows from the grab-list response; deleteUserOrder removes from it by index.
     */
    private ArrayList<LinkedTreeMap> orderData = new ArrayList<>();

    private MyPublishTriplineAdapter publishAdapter;
    private ManageredGrabTriplineAdapter orderAdapter;
    private Context context;

    /**
     * One-based page numbers, one per tab. Refresh and tab switches set them to 1, and load-more
     * increments before fetching, so after two load-mores on the published tab the next request
     * asks for page 3.
     */
    private int currentPublishPage = 1;
    private int currentOrderPage = 1;

    // 当前的分类
    private int category = 1;

    @Override
    protected int getContentViewLayoutId() {
        // context is assigned here as a side effect; the adapters, the dialog and the callbacks
        // all read it.
        context = this;
        return R.layout.activity_manager_publish_and_order;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // Without the "category" extra the screen opens on the published tab.
        category = getIntent().getIntExtra("category",1);

        recyData.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.VERTICAL, false));

        // Both adapters are built up front, so a tab switch only swaps which one the RecyclerView
        // shows.
        initPublishAdapter();
        initOrderAdapter();

        // The matching radio button is checked before initRadioGroup registers its listener, so
        // opening the screen does not trigger a tab-switch fetch.
        if (category ==1){
            rbPublish.setChecked(true);
            recyData.setAdapter(publishAdapter);
        }else {
            rbOrder.setChecked(true);
            recyData.setAdapter(orderAdapter);
        }

        initRefreshLayout();

        initRadioGroup();

        initConfirmDeteleDialog();

    }

    private  void initOrderAdapter(){
        orderAdapter = new ManageredGrabTriplineAdapter(context,orderData);
        orderAdapter.setOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 打开抢单详情
                GrabOrderDetailActivity.actionStart(context,orderData.get(position).get("tripLineId").toString());
            }
        });

        // 显示取消抢单确认对话框
        orderAdapter.setOnClickCancelListener(new ManageredGrabTriplineAdapter.OnClickCancelListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is stored only when the dialog exists; confirming later reads
                // currentDelete to pick the row.
                if (confirmDialog!=null){
                    // 记住需要删除的对象
                    currentDelete =position;
                    confirmDialog.show();
                }

            }
        });
    }

    private void initPublishAdapter(){
        publishAdapter = new MyPublishTriplineAdapter(publishData,context);
        publishAdapter.setOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String id = (String)((LinkedTreeMap)publishData.get(position).get("tripLine")).get("id");
                TriplineDetailActivity.actionStart(context,id);
            }
        });
        publishAdapter.setOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows with no "isTimeOut" value ignore the click. A value of "1" opens the trip
                // line detail by the row's "id"; any other value opens the resend screen with the
                // whole row.
                if (publishData.get(position).get("isTimeOut")!=null){
                    if (publishData.get(position).get("isTimeOut").toString().equals("1")){
                        TriplineDetailActivity.actionStart(context,publishData.get(position).get("id").toString());
                    }else {
                        ResendActivity.startAction(context, publishData.get(position),"重新发布");
                    }

                }

            }
        });

    }

    private void initRefreshLayout(){
        // 设置是否允许下拉刷新
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh indicator closes at once, before the request is sent, so it does not
                // wait for the response.
                refreshlayout.finishRefresh(0);
                // Only the shown tab's counter is reset and fetched; the other tab keeps its page.
                if (category ==1 ) {
                    currentPublishPage = 1;
                    getPublishPage();
                } else {
                    currentOrderPage = 1;
                    getGrabPage();
                }
            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more on the grab tab moves currentOrderPage from 1 to 2 and asks for the
                // next 6 rows; the callback appends them.
                refreshlayout.finishLoadmore(0);
                if (category ==1 ) {
                    currentPublishPage++;
                    getPublishPage();
                } else {
                    currentOrderPage++;
                    getGrabPage();
                }
            }
        });

    }

    private void initRadioGroup(){
        /**
         * 我的发布，抢单管理的分类切换事件
         */
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Any checked id other than rb_publish is treated as the grab tab. Both counters
                // reset to 1, so the refetched tab replaces its list instead of appending.
                if (i==R.id.rb_publish){
                    recyData.setAdapter(publishAdapter);
                    category =1;

                    currentPublishPage = 1;
                    currentOrderPage = 1;
                    // 加载数据
                    getPublishPage();
                }else {
                    currentPublishPage = 1;
                    currentOrderPage = 1;

                    recyData.setAdapter(orderAdapter);
                    category =2;

                    getGrabPage();
                }
            }
        });
    }


    // 要删除的位置
    private int currentDelete=-1;
    /**
     * Created once in initConfirmDeteleDialog and reused for every cancel request.
     */
    private AppConfirmDialog confirmDialog;


    private void initConfirmDeteleDialog(){
        confirmDialog = new AppConfirmDialog(context);
        confirmDialog.setNoOnclickListener( "取消", new AppConfirmDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setYesOnclickListener("确认", new AppConfirmDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The dialog closes before the request starts; the "取消" button only closes it and
                // leaves the list unchanged.
                confirmDialog.dismiss();
                deleteUserOrder();
            }
        });

        confirmDialog.setMessage("确认取消抢单？");
    }

    private void deleteUserOrder(){
        // currentDelete starts at -1, so nothing is sent until a cancel click stores a position;
        // the request carries that row's "id".
        if (currentDelete>=0){
            HttpMethods.getInstance().managerDeleteGrab(new ProgressSubscriber<HttpResult<String>>(new SubscriberOnNextListener<HttpResult<String>>() {
                @Override
                public void onNext(HttpResult<String> res) {
                    // A status of "0" removes the row at currentDelete and animates its removal;
                    // any other status leaves the list alone and shows no message.
                    if (res.getStatus().equals("0")){
                            orderData.remove(currentDelete);
                            orderAdapter.notifyItemRemoved(currentDelete);
                            ToastUtils.showToast(context, "取消成功");

                    }

                }
            },context),orderData.get(currentDelete).get("id").toString());
        }
    }

    @Override
    protected void loadData() {
        // Both lists are fetched at start, so the hidden tab already has rows when the user
        // switches.
        getPublishPage();
        getGrabPage();

    }

    private void getPublishPage() {
        HttpMethods.getInstance().getManagerPublishedTripline(new ProgressSubscriber<HttpResult<LinkedTreeMap>>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {

            @Override
            public void onNext(HttpResult<LinkedTreeMap> res) {
                if (res.getStatus().equals("0")){
                   // The published rows come under the "gudingTripLine" key of the response data
                   // map.
                   ArrayList<LinkedTreeMap> datas = (ArrayList<LinkedTreeMap>) res.getData().get("gudingTripLine");


                    // The empty state appears only when the first page is empty. An empty later
                    // page just appends nothing. While the empty state shows, the refresh layout
                    // is gone, so it cannot be pulled. Both tabs share the empty state: only the
                    // tab shown sets it, and a tab switch fetches that tab again.
                    if (currentPublishPage==1&&datas.size()==0){
                        // 空状态
                        if (category == 1) {
                            imageNoData.setVisibility(View.VISIBLE);
                            textNoData.setVisibility(View.VISIBLE);
                            textNoData.setText(context.getResources().getString(R.string.no_publish));
                            refreshLayout.setVisibility(View.GONE);
                        }
                    }else {
                        if (category == 1) {
                            imageNoData.setVisibility(View.GONE);
                            textNoData.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }

                        // Page 1 replaces the list and later pages append. For example, with 10
                        // rows shown, page 2 brings 10 more, the size becomes 20 and
                        // notifyItemRangeInserted(10, 10) is called.
                        if (currentPublishPage == 1) {
                            publishData.clear();
                            publishData.addAll(datas);
                            publishAdapter.notifyDataSetChanged();
                        } else {
                            publishData.addAll(datas);
                            publishAdapter.notifyItemRangeInserted(publishData.size() - datas.size(), datas.size());
                        }
                    }

                }

            }
        },context),currentPublishPage,10);
    }

    private void getGrabPage() {
        HttpMethods.getInstance().getManagerGrabTriplineList(new ProgressSubscriber<HttpResult<LinkedTreeMap>>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {

            @Override
            public void onNext(HttpResult<LinkedTreeMap> res) {
                if (res.getStatus().equals("0")){
                    // Grabbed rows come under the "rows" key. The handling mirrors getPublishPage,
                    // with category != 1 deciding when to touch the shared empty-state views.
                    ArrayList<LinkedTreeMap> data = (ArrayList<LinkedTreeMap>) res.getData().get("rows");

                    if (currentOrderPage==1&&data.size()==0){
                        // 空状态
                        if (category != 1) {
                            imageNoData.setVisibility(View.VISIBLE);
                            textNoData.setVisibility(View.VISIBLE);
                            textNoData.setText(context.getResources().getString(R.string.no_grab));
                            refreshLayout.setVisibility(View.GONE);
                        }
                    }else {
                        if (category != 1) {
                            imageNoData.setVisibility(View.GONE);
                            textNoData.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        }

                        if (currentOrderPage == 1) {
                            orderData.clear();
                            orderData.addAll(data);
                            orderAdapter.notifyDataSetChanged();
                        } else {
                            orderData.addAll(data);
                            // The insert range starts at the old size: 6 rows followed by 6 more
                            // gives notifyItemRangeInserted(6, 6).
                            orderAdapter.notifyItemRangeInserted(orderData.size() - data.size(), data.size());
                        }
                    }

                }

            }
        },context),currentOrderPage,pageSize);
    }



    @OnClick(R.id.image_back)
    public void back(){
        // Bound to the back image through the ButterKnife click binding.
        finish();
    }
}
