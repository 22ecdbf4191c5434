/*
 * Lists the user's collected trip lines and collected managers in one RecyclerView, with a radio
 * group switching between the two. category (1 for trip lines, 2 for managers) decides which
 * adapter is attached and whether the pull-to-refresh and load-more handlers call getTripLinePage
 * or getManagerPage; each list has its own page counter, which refresh resets to 1 and load-more
 * advances. Removing a collection goes in three steps that share state: an adapter's delete click
 * records the row and cancelType, the confirm dialog's yes button picks the matching cancel
 * method, and that method's server request removes the recorded row on success. loadData starts
 * with the first page of trip lines.
 */
package com.brileto.yoto.mecenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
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
import com.brileto.yoto.entity.EasyUIDataGridResult;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.entity.YotoOnDeleteClickListener;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.linedetail.activity.TriplineDetailActivity;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.manager.activity.ManagerCenterActivity;
import com.brileto.yoto.mecenter.adapter.MyCollectedManagerAdapter;
import com.brileto.yoto.mecenter.adapter.MyCollectedTriplineAdapter;
import com.brileto.yoto.utils.ToastUtils;
import com.brileto.yoto.view.AppConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.rb_tripline)
    RadioButton rbTripline;
    @BindView(R.id.rb_manager)
    RadioButton rbManager;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.recy_data)
    RecyclerView recyData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.image_no_data)
    ImageView imageNoData;
    @BindView(R.id.text_no_data)
    TextView textNoData;

    private Context context;

    /**
     * The page size of 10 sent with each request. A later page's rows are inserted at the list's
     * end, which a cancelled row leaves short of pageSize * (page - 1).
     */
    private int pageSize = 10;

    /**
     * Rows from the server as Gson maps; the adapters are built over these same list objects, so
     * the lists are changed in place and never replaced.
     */
    private List<LinkedTreeMap> tripData = new ArrayList<LinkedTreeMap>();
    private List<LinkedTreeMap> managerData = new ArrayList<>();
    private MyCollectedTriplineAdapter triplineAdapter;
    private MyCollectedManagerAdapter managerAdapter;

    private int currentTripPage = 1;
    private int currentManagerPage = 1;

    /**
     * 1 while the trip line tab is active, 2 for managers; read by the refresh and load-more
     * handlers.
     */
    private int category = 1;

    private AppConfirmDialog confirmDialog; //取消收藏对话框
    private int currentTripline = -1; //我的路线界面点击的路线位置
    private int currentManager = -1;  //我的收藏管家界面点击的管家位置

    /**
     * True means a confirmed dialog cancels the trip line at currentTripline, false the manager at
     * currentManager; set by whichever delete click opened the dialog.
     */
    private boolean cancelType = true;

    @Override
    protected int getContentViewLayoutId() {
        // context is assigned here, and the adapters, dialog and requests built later pass it on.
        context = this;
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        // Both adapters are made up front; the trip line one is attached first because category
        // starts at 1.
        recyData.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        initTriplineAdapter();
        initManagerAdapter();
        recyData.setAdapter(triplineAdapter);
        initRefreshLayout();
        initRadioGroup();
        initConfirmDeteleDialog();
    }

    private void initManagerAdapter() {
        managerAdapter = new MyCollectedManagerAdapter(managerData, context);
        managerAdapter.setOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // name and isCollected are passed as null when missing from the row, while id is
                // read without a check.
                String name = null;
                if (managerData.get(position).get("name") != null) {
                    name = managerData.get(position).get("name").toString();
                }


                String isCollected = null;
                if (managerData.get(position).get("isCollected") != null) {
                    isCollected = managerData.get(position).get("isCollected").toString();
                }


                ManagerCenterActivity.actionStart(context, managerData.get(position).get("id").toString() ,
                        name ,  isCollected);
            }
        });

        managerAdapter.setOnYotoDeleteClickListener(new YotoOnDeleteClickListener() {
            @Override
            public void onClickDelete(View view, int position) {
                // The check skips delete clicks made before initConfirmDeteleDialog has built the
                // dialog.
                if (confirmDialog != null) {
                    cancelType = false; //关闭时调用不同方法
                    currentManager = position;
                    confirmDialog.show();
                }
            }
        });
    }

    private void initTriplineAdapter() {

        triplineAdapter = new MyCollectedTriplineAdapter(tripData, context);
        triplineAdapter.setOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The trip line's id sits in the row's nested "tripLine" map, not on the row
                // itself.
                TriplineDetailActivity.actionStart(context, (String) ((LinkedTreeMap) tripData.get(position).get("tripLine")).get("id"));
            }
        });

        triplineAdapter.setOnDeleteClickListener(new YotoOnDeleteClickListener() {
            @Override
            public void onClickDelete(View view, int position) {
                if (confirmDialog != null) {
                    cancelType = true;
                    currentTripline = position; //记录当前的Position
                    confirmDialog.show();
                }

            }
        });
    }


    private void initRefreshLayout() {

        //初始化是否启动下拉刷新功能
        refreshLayout.setEnableRefresh(true);
        // 下拉刷新功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The refresh indicator is closed at once, with no delay, rather than when the
                // request returns.
                refreshlayout.finishRefresh(0);//结束刷新

                // A refresh reloads only the active tab from page 1, and the page-1 branch of the
                // response then replaces that list.
                if (category == 1) { //路线收藏
                    currentTripPage = 1;
                    getTripLinePage();
                } else {
                    currentManagerPage = 1;
                    getManagerPage();
                }

            }
        });
        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(0);
                if (category == 1) {
                    // Load-more asks for the page after the last one requested; the counter goes
                    // up before the request, whatever its outcome.
                    currentTripPage = currentTripPage + 1;
                    getTripLinePage();
                } else {
                    currentManagerPage = currentManagerPage + 1;
                    getManagerPage();
                }
            }
        });
    }

    private void initRadioGroup() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Either tab change resets both page counters, so the other tab also restarts from
                // page 1 when it is selected again.
                if (checkedId == R.id.rb_tripline) {
                    recyData.setAdapter(triplineAdapter);
                    category = 1;
                    currentTripPage = 1;
                    currentManagerPage = 1;
                    getTripLinePage();
                } else {
                    currentTripPage = 1;
                    currentManagerPage = 1;
                    recyData.setAdapter(managerAdapter);
                    category = 2;
                    getManagerPage();
                }
            }
        });
    }

    private void initConfirmDeteleDialog() {

        confirmDialog = new AppConfirmDialog(context);

        confirmDialog.setNoOnclickListener("取消", new AppConfirmDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.setYesOnclickListener("确认", new AppConfirmDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                confirmDialog.dismiss();

                // cancelType was set by the delete click that opened the dialog and decides which
                // list loses a row.
                if (cancelType) {

                    cancelCollectionTripline();
                } else {
                    cancalCollectionManager();
                }
            }
        });

        confirmDialog.setMessage("确认取消收藏？");

    }

    private void cancelCollectionTripline() {

        // currentTripline stays -1 until a trip line delete click, so confirming before one sends
        // nothing.
        if (currentTripline >= 0) {
            LinkedTreeMap map = (LinkedTreeMap) tripData.get(currentTripline).get("tripLine");
            if (map != null) {
                HttpMethods.getInstance().deleteColectedTripline(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<String>>() {
                    @Override
                    public void onNext(HttpResult<String> res) {

                        // Status "0" counts as success; any other status leaves the list untouched
                        // and shows nothing.
                        if (res.getStatus().equals("0")) {

                            ToastUtils.showToast(context, "取消收藏成功");
                            // The index recorded at click time is removed, and the whole adapter
                            // is refreshed.
                            tripData.remove(currentTripline);
                            triplineAdapter.notifyDataSetChanged();
                        }

                    }
                }, context), (String) map.get("id"));
            }
        }

    }

    private void cancalCollectionManager() {

        if (currentManager >= 0) {
            // A manager row is sent by its "collectedId" field, while a trip line is sent by the
            // id inside its "tripLine" map.
            LinkedTreeMap map =  managerData.get(currentManager);
            if (map != null) {
                HttpMethods.getInstance().deleteColectedManager(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<String>>() {
                    @Override
                    public void onNext(HttpResult<String> res) {

                        if (res.getStatus().equals("0")) {

                            ToastUtils.showToast(context, "取消收藏成功");
                            managerData.remove(currentManager);
                            managerAdapter.notifyDataSetChanged();
                        }

                    }
                }, context), (String) map.get("collectedId"));
            }
        }
    }

    @Override
    protected void loadData() {
        // currentTripPage starts at 1, so the first load fills the trip line tab.
        getTripLinePage();
    }

    private void getTripLinePage() {

        HttpMethods.getInstance().getCollectedTripline(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<EasyUIDataGridResult<LinkedTreeMap>>>() {
            @Override
            public void onNext(HttpResult<EasyUIDataGridResult<LinkedTreeMap>> res) {

                if (res.getStatus().equals("0")) {

                    // An empty first page (total 0) hides the refresh layout and shows the no-data
                    // image and text; any other successful result shows the list again.
                    if (currentTripPage == 1 && res.getData().getTotal() == 0) {
                        imageNoData.setVisibility(View.VISIBLE);
                        textNoData.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {

                        imageNoData.setVisibility(View.GONE);
                        textNoData.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);

                        // Page 1 replaces the list; later pages are appended and only the new
                        // range is announced. For example, 10 rows plus a page of 4 gives size 14,
                        // so 4 items are inserted starting at 14 - 4 = 10.
                        if (currentTripPage == 1) {
                            tripData.clear();
                            tripData.addAll(res.getData().getRows());
                            triplineAdapter.notifyDataSetChanged();
                        } else {
                            tripData.addAll(res.getData().getRows());
                            triplineAdapter.notifyItemRangeInserted(tripData.size() - res.getData().getRows().size(), res.getData().getRows().size());
                        }
                    }
                }

            }
        }, context), currentTripPage, pageSize);
    }

    /**
     * Same flow as getTripLinePage, applied to managerData, managerAdapter and currentManagerPage.
     */
    private void getManagerPage() {

        HttpMethods.getInstance().getMyCollectedManager(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<EasyUIDataGridResult<LinkedTreeMap>>>() {
            @Override
            public void onNext(HttpResult<EasyUIDataGridResult<LinkedTreeMap>> res) {

                if (res.getStatus().equals("0")) {

                    if (currentManagerPage == 1 && res.getData().getTotal() == 0) {
                        imageNoData.setVisibility(View.VISIBLE);
                        textNoData.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        imageNoData.setVisibility(View.GONE);
                        textNoData.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);

                        if (currentManagerPage == 1) {
                            managerData.clear();
                            managerData.addAll(res.getData().getRows());
                            managerAdapter.notifyDataSetChanged();
                        } else {
                            managerData.addAll(res.getData().getRows());
                            managerAdapter.notifyItemRangeInserted(managerData.size() - res.getData().getRows().size(), res.getData().getRows().size());
                        }
                    }
                }

            }
        }, context), currentManagerPage, pageSize);

    }

    /**
     * The back image only closes the screen; it sets no result.
     */
    @OnClick(R.id.image_back)
    public void back() {
        finish();
    }


}
