/*
 * Shows the home page's route section: a horizontal list of the user's published trip orders, or
 * an image banner when there are none, plus recommended routes, guides and completed routes.
 * initViewsAndEvents registers for EventBus and builds the four RecyclerViews with their adapters
 * and click handlers. loadData issues the network requests whose callbacks refill the lists in
 * place and notify the adapters. Collect toggles and order deletion call the server and, on
 * success, re-run loadData or getOrders to refresh. The "more" rows post EventTypeNumber events or
 * open the completed-routes screen, and an incoming event numbered 83 refetches the orders.
 */
package com.brileto.yoto.mainpage.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.EventTypeNumber;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.entity.YotoOnCollectClickListener;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.linedetail.activity.TriplineDetailActivity;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.mainpage.activity.CompletedTriplineActivity;
import com.brileto.yoto.mainpage.activity.SelectOrderManagerActivity;
import com.brileto.yoto.mainpage.adapter.HomeManagerAdapter;
import com.brileto.yoto.mainpage.adapter.HomeOrderAdapter;
import com.brileto.yoto.mainpage.adapter.HomeSchemaAdapter;
import com.brileto.yoto.manager.activity.ManagerCenterActivity;
import com.brileto.yoto.mecenter.activity.LoginRegisterActivity;
import com.brileto.yoto.utils.GlideImageLoader;
import com.brileto.yoto.utils.ToastUtils;
import com.brileto.yoto.view.AppConfirmDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 线路
 */
public class HomeLineFragment extends BaseFragment {
    @BindView(R.id.banner_pics)
    Banner banner;
    @BindView(R.id.recycle_view_completed_tripline)
    RecyclerView recycleViewCompletedTripline;
    @BindView(R.id.recycle_view_schema)
    RecyclerView schemaRecycle;
    @BindView(R.id.recycle_view_manager)
    RecyclerView managerRecycle;
    @BindView(R.id.re_more_theme)
    RelativeLayout re_more_theme;
    @BindView(R.id.re_more_completed)
    RelativeLayout reMoreCompleted;
    @BindView(R.id.re_more_manager)
    RelativeLayout re_more_manager;
    @BindView(R.id.recy_orders)
    RecyclerView recyclerView;
    Unbinder unbinder;
    private HomeSchemaAdapter schemaAdapter;
    private HomeSchemaAdapter completedTriplineAdapter;
    private HomeManagerAdapter managerAdapter;
    private HomeOrderAdapter orderAdapter;
    /**
     * Set in getContentViewLayoutId and used by the click handlers and network callbacks below for
     * starting activities, building the dialog and showing toasts.
     */
    private Context context;
    /**
     * Created lazily on the first delete tap and then reused for later ones.
     */
    private AppConfirmDialog dialog;

    /**
     * Each list here is the one passed to its adapter's constructor; responses refill it with
     * clear and addAll rather than replacing it, then notify the adapter.
     */
    private ArrayList<LinkedTreeMap> orders = new ArrayList<>();
    private ArrayList<LinkedTreeMap> completedTriplines = new ArrayList<>();
    private ArrayList<LinkedTreeMap> lines = new ArrayList<>();

    /**
     * Position of the order whose delete text was tapped, kept until the user confirms in the
     * dialog; it starts at 0.
     */
    private int deleteIndex = 0;

    private ArrayList<LinkedTreeMap> managers = new ArrayList<>();

    /**
     * Returns a fragment with an empty argument Bundle; no values are passed in.
     */
    public static HomeLineFragment newInstance() {
        Bundle args = new Bundle();
        HomeLineFragment fragment = new HomeLineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Besides returning the layout id, stores getContext() into context as a side effect.
     */
    @Override
    protected int getContentViewLayoutId() {
        context = getContext();
        return R.layout.fragment_home_line;
    }

    @Override
    protected void initViewsAndEvents() {
        // EventBus throws if the same subscriber registers twice, so the check allows this method
        // to run more than once for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Each init method only sets up a RecyclerView with its adapter and listeners; the rows
        // themselves arrive later through loadData and getOrders.
        initUserOrder();
        initLineData();
        initManagerData();
        initCompletedTripLineView();
    }

    /**
     * Called from getOrders whenever the order list comes back empty, so the loader, images and
     * listener are set again on each such response before the banner is started.
     */
    private void initBanner() {
        ArrayList<Integer> data = new ArrayList<>();
        data.add(R.drawable.banner1);
        data.add(R.drawable.banner2);
        data.add(R.drawable.banner3);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(data);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Positions 0 and 1 open their own fixed route ids; every other position,
                // including 2, opens the third id.
                if (position == 0)
                    TriplineDetailActivity.actionStart(context, "150674448307066");
                else if (position == 1)
                    TriplineDetailActivity.actionStart(context, "150675634853801");
                else
                    TriplineDetailActivity.actionStart(context, "150675945781427");
            }
        });
        //start
        banner.start();
    }

    /**
     * 路线初始化数据,网络获取
     */
    private void initLineData() {
        // Horizontal, non-reversed layout; the same setup is used for all four lists in this
        // fragment.
        schemaRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The second constructor argument is true here and false for the completed-routes adapter.
        schemaAdapter = new HomeSchemaAdapter(lines, true);
        schemaRecycle.setAdapter(schemaAdapter);
        schemaAdapter.setOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TriplineDetailActivity.actionStart(context, (String) lines.get(position).get("id"));
            }
        });
        schemaAdapter.setOnCollectClickListener(new YotoOnCollectClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without a logged-in user no request is sent; the login screen opens instead and
                // the row is left unchanged.
                if (AppContext.getInstance().getUserBean() == null) {
                    startActivity(new Intent(context, LoginRegisterActivity.class));
                } else {
                    // Gson stores JSON numbers as Double, so a numeric flag of 0 reads as "0.0"
                    // and still selects collect, while 1 reads as "1.0" and selects uncollect.
                    LinkedTreeMap bean = lines.get(position);
                    // A flag starting with "0" triggers the collect call. Any other value, or a
                    // missing flag, triggers the uncollect call.
                    if (bean.get("isCollected") != null && bean.get("isCollected").toString().startsWith("0")) {
                        // 收藏路线
                        HttpMethods.getInstance().collectionTripline(new ProgressSubscriber<HttpResult<String>>(new SubscriberOnNextListener<HttpResult<String>>() {
                            // A status of "0" counts as success and re-runs loadData, which
                            // refetches guides, routes, orders and completed routes, so the
                            // changed flag appears after the reload; other statuses are ignored
                            // without a message.
                            @Override
                            public void onNext(HttpResult<String> res) {
                                if (res.getStatus().equals("0")) {
                                    loadData();
                                }
                            }
                        }, context), (String) lines.get(position).get("id"));
                    } else {
                        // 取消收藏路线
                        HttpMethods.getInstance().deleteColectedTripline(new ProgressSubscriber<HttpResult<String>>(new SubscriberOnNextListener<HttpResult<String>>() {
                            @Override
                            public void onNext(HttpResult<String> res) {
                                if (res.getStatus().equals("0")) {
                                    loadData();
                                }
                            }
                        }, context), (String) lines.get(position).get("id"));
                    }
                }
            }
        });
    }

    /**
     * 导游初始化数据,网络获取
     */
    private void initManagerData() {
        managerRecycle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        managerAdapter = new HomeManagerAdapter(managers);
        managerRecycle.setAdapter(managerAdapter);
        managerAdapter.setOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes id, name and isCollected as strings through toString, so all three keys
                // must be present in the tapped row.
                ManagerCenterActivity.actionStart(context, managers.get(position).get("id").toString(), managers.get(position).get("name").toString(), managers.get(position).get("isCollected").toString());
            }
        });
        managerAdapter.setOnCollectClickListener(new YotoOnCollectClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (AppContext.getInstance().getUserBean() == null) {
                    startActivity(new Intent(context, LoginRegisterActivity.class));
                } else {
                    // Follows the same flow as routes, except that the id sent to the server is
                    // taken from bean through toString.
                    LinkedTreeMap bean = managers.get(position);
                    // Same toggle rule as for routes: a flag starting with "0" collects, anything
                    // else uncollects.
                    if (bean.get("isCollected") != null && bean.get("isCollected").toString().startsWith("0")) {
                        // 收藏经理人
                        HttpMethods.getInstance().collectionManager(new ProgressSubscriber<HttpResult<String>>(new SubscriberOnNextListener<HttpResult<String>>() {
                            @Override
                            public void onNext(HttpResult<String> res) {
                                if (res.getStatus().equals("0")) {
                                    loadData();
                                }
                            }
                        }, context), bean.get("id").toString());
                    } else {
                        // 取消收藏经理人
                        HttpMethods.getInstance().deleteColectedManager(new ProgressSubscriber<HttpResult<String>>(new SubscriberOnNextListener<HttpResult<String>>() {
                            @Override
                            public void onNext(HttpResult<String> res) {
                                if (res.getStatus().equals("0")) {
                                    loadData();
                                }
                            }
                        }, context), bean.get("id").toString());
                    }
                }

            }
        });
    }

    /**
     * 初始化订单列表
     */
    private void initUserOrder() {
        orderAdapter = new HomeOrderAdapter(orders);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnDeleteTextClickListener(new HomeOrderAdapter.OnDeleteTextClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is saved before the dialog appears because the confirm callback
                // receives no position; it reads deleteIndex instead.
                deleteIndex = position;
                if (dialog == null) {
                    // 初始化确认弹框
                    initConfirmDeteleDialog();
                }
                // Set on every tap, overwriting the placeholder message that
                // initConfirmDeteleDialog gives the dialog.
                dialog.setMessage("取消行程");
                dialog.show();
            }
        });
        orderAdapter.setYotoOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, SelectOrderManagerActivity.class);
                // The whole row map is passed as a Serializable extra; Gson's LinkedTreeMap
                // implements Serializable, so the cast succeeds.
                intent.putExtra("tripline", (Serializable) orders.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化确认弹框
     */
    private void initConfirmDeteleDialog() {
        // Both buttons dismiss the dialog; only confirm goes on to delete, using the last saved
        // deleteIndex.
        dialog = new AppConfirmDialog(context);
        dialog.setNoOnclickListener("取消", new AppConfirmDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.setYesOnclickListener("确认", new AppConfirmDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                deleteUserOrder(deleteIndex);
            }
        });
        dialog.setMessage("暂无缓存");
    }

    /**
     * 删除清单
     *
     * @param position 下标
     */
    private void deleteUserOrder(int position) {
        // The order id is read when the request is built, so the row deleted is the one at
        // position at confirm time. On a "0" status only the order list is refetched, not the
        // other sections.
        HttpMethods.getInstance().deletePublishItem(new ProgressSubscriber<HttpResult<String>>(new SubscriberOnNextListener<HttpResult<String>>() {
            @Override
            public void onNext(HttpResult<String> res) {
                if (res.getStatus().equals("0")) {
                    // 重新获取清单
                    getOrders();
                }
            }
        }, context), orders.get(position).get("id").toString());
    }


    /**
     * 获取出行发布列表
     */
    private void getOrders() {
        HttpMethods.getInstance().getPublishList(new ProgressSubscriber<HttpResult<LinkedTreeMap>>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
            @Override
            public void onNext(HttpResult<LinkedTreeMap> res) {
                if (res.getStatus().equals("0")) {
                    // A non-empty rows list shows the order list, hides the banner and refills
                    // orders. An empty one hides the list, then shows and starts the banner
                    // instead. For example, 3 rows show three order cards and hide the banner,
                    // while 0 rows show the banner.
                    if (((ArrayList<LinkedTreeMap>) res.getData().get("rows")).size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        banner.setVisibility(View.GONE);
                        orders.clear();
                        orders.addAll((ArrayList<LinkedTreeMap>) res.getData().get("rows"));
                        orderAdapter.notifyDataSetChanged();
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        banner.setVisibility(View.VISIBLE);
                        initBanner();
                    }
                } else {
                    // Any non-"0" status only shows a toast; the lists, the banner and their
                    // visibility are left as they were.
                    ToastUtils.showToast(context, "服务器不在家");
                }
            }
        }, context), 1, 20);
    }

    /**
     * 初始化已完成的旅游路线
     */
    private void initCompletedTripLineView() {
        // Uses the same adapter class as routes, but with false as its flag and with no collect
        // handler set.
        recycleViewCompletedTripline.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        completedTriplineAdapter = new HomeSchemaAdapter(completedTriplines, false);
        recycleViewCompletedTripline.setAdapter(completedTriplineAdapter);
        completedTriplineAdapter.setOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TriplineDetailActivity.actionStart(context, completedTriplines.get(position).get("id").toString());
            }
        });
    }

    /**
     * 获取已完成的规划的列表
     */
    private void getCompletedTriplineData() {
        // Refills completedTriplines from the response's rows on status "0"; other statuses leave
        // the previous rows in place without a message.
        HttpMethods.getInstance().getCompletedTripline(new ProgressSubscriber<HttpResult<LinkedTreeMap>>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
            @Override
            public void onNext(HttpResult<LinkedTreeMap> res) {
                if (res.getStatus().equals("0")) {
                    completedTriplines.clear();
                    completedTriplines.addAll((ArrayList<LinkedTreeMap>) res.getData().get("rows"));
                    completedTriplineAdapter.notifyDataSetChanged();
                }
            }
        }, context), 1, 6, 0, null, null, null);
    }

    /**
     * Starts three requests: guides with routes, then orders, then completed routes. getOrders and
     * getCompletedTriplineData are called right after the first request is issued, not from its
     * callback, so they do not wait for it.
     */
    @Override
    protected void loadData() {
        // 获取导游和线路
        HttpMethods.getInstance().getHomeLineAndGuide(new ProgressSubscriber<HttpResult<LinkedTreeMap>>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
            @Override
            public void onNext(HttpResult<LinkedTreeMap> res) {
                if (res.getStatus().equals("0")) {
                    // One response carries both sections: data.guide.rows fills managers and
                    // data.tripLine.rows fills lines, each followed by its own adapter notify.
                    LinkedTreeMap manager = (LinkedTreeMap) res.getData().get("guide");
                    managers.clear();
                    managers.addAll((ArrayList<LinkedTreeMap>) manager.get("rows"));
                    managerAdapter.notifyDataSetChanged();
                    // 线路
                    LinkedTreeMap line = (LinkedTreeMap) res.getData().get("tripLine");
                    lines.clear();
                    lines.addAll((ArrayList<LinkedTreeMap>) line.get("rows"));
                    schemaAdapter.notifyDataSetChanged();
                }
            }
        }, context), 1, 10);
        getOrders();
        getCompletedTriplineData();
    }

    /**
     * Posts to EventBus. This fragment is also subscribed to EventTypeNumber, so its own 78 event
     * reaches onEventMainThread, which ignores it.
     */
    @OnClick(R.id.re_more_manager)
    public void moreManager() {
        // 切换到导游页面
        EventBus.getDefault().post(new EventTypeNumber(78));
    }

    @OnClick(R.id.re_more_theme)
    public void moreTheme() {
        // 切换到路线页面
        EventBus.getDefault().post(new EventTypeNumber(77));
    }

    /**
     * Unlike the two rows above, this one opens an activity directly instead of posting an event.
     */
    @OnClick(R.id.re_more_completed)
    public void moreCompleted() {
        // 进入已完成旅程页面
        startActivity(new Intent(context, CompletedTriplineActivity.class));
    }


    /**
     * Receives every posted EventTypeNumber, including those this fragment posts. Only number 83
     * has an effect, refetching the order list; all others are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventTypeNumber eventTypeNumber) {
        if (eventTypeNumber.getNumber() == 83) {
            getOrders();
        }
    }
}
