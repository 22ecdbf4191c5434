/*
 * Runs the manager home page. It fills three horizontal lists (lines open for grabbing,
 * recommended needs, and the user's own published lines) from server requests. It also keeps a
 * drop-down form for publishing a new trip line. The form merges its fields into a draft JSON
 * object held by AppContext, uploads each trip point picture to OSS one after another, and only
 * then sends the publish request. Dates and "plan edited" signals come back from the launched
 * activities as EventBus events, which update fields shared with the form. Setup has to finish in
 * initViewsAndEvents before the popup or an upload is used.
 */
package com.brileto.yoto.mainpage.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.EventTypeNumber;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.entity.YotoOnCollectClickListener;
import com.brileto.yoto.entity.YotoOnConnectClickListener;
import com.brileto.yoto.entity.YotoOnGrabClickListener;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.entity.YotoTripDay;
import com.brileto.yoto.entity.YotoTripPoint;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.linedetail.activity.GrabOrderDetailActivity;
import com.brileto.yoto.linedetail.activity.TriplineDetailActivity;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.mainpage.activity.ManagerSearchActivity;
import com.brileto.yoto.mainpage.activity.NewUserReaderActivity;
import com.brileto.yoto.mainpage.adapter.HomeManagerGrabTriplineAdapter;
import com.brileto.yoto.mainpage.adapter.HomeManagerRecommendNeedAdapter;
import com.brileto.yoto.mainpage.adapter.HomeSchemaAdapter;
import com.brileto.yoto.mainpage.view.MyScrollView;
import com.brileto.yoto.manager.activity.ManagerPublishAndOrderActivity;
import com.brileto.yoto.manager.activity.NeedDetailsActivity;
import com.brileto.yoto.manager.activity.RecommendNeedActivity;
import com.brileto.yoto.mecenter.activity.LoginRegisterActivity;
import com.brileto.yoto.publishtripline.activity.EditPrepareMoneyActivity;
import com.brileto.yoto.publishtripline.activity.EditTriplineBeforeGrabActivity;
import com.brileto.yoto.publishtripline.activity.EditTriplineDayDataActivity;
import com.brileto.yoto.reserveline.activity.ChoseDateActivity;
import com.brileto.yoto.reserveline.evententity.TwoCalendarEvent;
import com.brileto.yoto.utils.CalendarUtil;
import com.brileto.yoto.utils.LogUtils;
import com.brileto.yoto.utils.MyWatcher;
import com.brileto.yoto.utils.ToastUtils;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each list's items are the raw LinkedTreeMap rows Gson produced, so fields are read by string key
 * and converted with toString() rather than through typed getters.
 */
public class HomeFragmentManager extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.text_my_publish_tripline)
    TextView textMyPublishTripline;
    @BindView(R.id.text_more_my_publish_tripline)
    TextView textMoreMyPublishTripline;
    @BindView(R.id.recy_my_publish_tripline)
    RecyclerView recyMyPublishTripline;
    @BindView(R.id.text_publish_tripline)
    TextView textPublishTripline;
    @BindView(R.id.re_publish_tripline)
    RelativeLayout rePublishTripline;
    @BindView(R.id.recy_grab_tripline)
    RecyclerView recyGrabTripline;
    @BindView(R.id.re_grab_tripline)
    RelativeLayout reGrabTripline;
    @BindView(R.id.text_recommend_need)
    TextView textRecommendNeed;
    @BindView(R.id.text_recommend_need_more)
    TextView textRecommendNeedMore;
    @BindView(R.id.scroll_container)
    MyScrollView scrollContainer;
    @BindView(R.id.re_recommend_need_more)
    RelativeLayout reRecommendNeedMore;
    @BindView(R.id.recy_recommend_need)
    RecyclerView recyRecommendNeed;
    @BindView(R.id.re_recommend_need)
    RelativeLayout reRecommendNeed;
    @BindView(R.id.image_arrow_down_to)
    ImageView downArrow;
    @BindView(R.id.image_arrow_right_to)
    ImageView rightArrow;
    @BindView(R.id.image_arrow_down_my)
    ImageView imageArrowDownMy;
    @BindView(R.id.image_arrow_right_my)
    ImageView imageArrowRightMy;
    @BindView(R.id.re_more_grab)
    RelativeLayout reMoreGrab;
    @BindView(R.id.re_my_publish_tripline)
    RelativeLayout reMyPublishTripline;

    /**
     * The three lists below are cleared and refilled in place, never reassigned, and the matching
     * adapter is notified after each change.
     */
    private HomeManagerGrabTriplineAdapter grabTriplineAdapter;
    private ArrayList<LinkedTreeMap> grabTriplines = new ArrayList<>();
    private HomeManagerRecommendNeedAdapter recommendNeedAdapter;
    private ArrayList<LinkedTreeMap> recommendNeeds = new ArrayList<>();
    private ArrayList<LinkedTreeMap> managerPublishLine = new ArrayList<>();
    private HomeSchemaAdapter managerPublishAdapter;
    /**
     * Set from getContext() in initViewsAndEvents and used by every click handler, request
     * subscriber and toast afterwards.
     */
    private Context context;
    private PopupWindow popupWindow;
    private View contentView;

    //弹窗控件
    private EditText editTriplineTitle, editTriplinePrice, editTriplinePoint, editTriplinePrepare, editTriplinePrepareDay;
    /**
     * Built from the popup layout in initPopwindowView, not by ButterKnife, so they exist even
     * while the popup is hidden.
     */
    private TextView textInputTriplinePlane, textTriplineDay, editPrepareDetail;
    private Button btnPublish;
    /**
     * Both are written only by the TwoCalendarEvent handler. Until a date range arrives they stay
     * null, which blocks both plan entry and publishing.
     */
    private Calendar calendarStart, calendarArrive;

    /**
     * Created in initAli. uploadPicToAli dereferences it, so initAli must have run before any
     * publish.
     */
    private OSS oss;
    private ClientConfiguration conf;
    //oss参数
    private OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");


    /**
     * Attaches an empty Bundle, so the fragment carries no arguments.
     */
    public static HomeFragmentManager newInstance() {
        Bundle args = new Bundle();

        HomeFragmentManager fragment = new HomeFragmentManager();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_home_manager_status;
    }

    /**
     * Opens the publish-and-order screen with no extra. morePublish does the same from another
     * view, while clickMoreGrabTripline adds category 2.
     */
    @OnClick(R.id.text_my_publish_tripline)
    public void onClickMyPublish() {
        startActivity(new Intent(context, ManagerPublishAndOrderActivity.class));
    }

    @OnClick(R.id.re_more_grab)
    public void clickMoreGrabTripline() {
        Intent intent = new Intent(context, ManagerPublishAndOrderActivity.class);
        intent.putExtra("category", 2);
        startActivity(intent);
    }


    @OnClick(R.id.re_recommend_need_more)
    public void clickRecommendNeedMore() {
        startActivity(new Intent(context, RecommendNeedActivity.class));
    }


    @OnClick(R.id.image_search)
    public void onClickSearch() {
        startActivity(new Intent(context, ManagerSearchActivity.class));
    }

    @OnClick(R.id.text_homepage_title1)
    public void clickNewReader() {
        startActivity(new Intent(context, NewUserReaderActivity.class));
    }

    @OnClick(R.id.re_more_my_publish)
    public void morePublish() {
        startActivity(new Intent(context, ManagerPublishAndOrderActivity.class));
    }


    /**
     * Order matters here. context is needed by every later step, initPopwindowView must inflate
     * contentView before initPopWindow wraps it, and initAli must create the OSS client before any
     * upload.
     */
    @Override
    protected void initViewsAndEvents() {
        context = getContext();
        // EventBus throws if the same subscriber registers twice, so the check keeps a second call
        // of this method from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initGrabTriplineList();
        initRecommendNeedList();
        initMangaerPublishList();
        initPopwindowView();
        initPopWindow();
        initAli();
    }

    /**
     * Clicking a row opens the grab detail by its "tripLineId". Clicking its connect control reads
     * "publish" → "user" and opens a RongIM private chat, using the user's "id" as target and
     * "username" as title.
     */
    private void initGrabTriplineList() {
        grabTriplineAdapter = new HomeManagerGrabTriplineAdapter(context, grabTriplines);
        recyGrabTripline.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyGrabTripline.setAdapter(grabTriplineAdapter);
        grabTriplineAdapter.setOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtils.e(grabTriplines.get(position).get("tripLineId").toString());
                GrabOrderDetailActivity.actionStart(context, grabTriplines.get(position).get("tripLineId").toString());
            }
        });

        grabTriplineAdapter.setOnConnectClickListene(new YotoOnConnectClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any row missing "publish" or its nested "user" map would fail here, because both
                // are cast and dereferenced without checks.
                LinkedTreeMap publish = (LinkedTreeMap) grabTriplines.get(position).get("publish");
                LinkedTreeMap user = (LinkedTreeMap) publish.get("user");
                RongIM.getInstance().startPrivateChat(context, user.get("id").toString(), user.get("username").toString());


            }
        });
    }

    /**
     * Rebuilds the window from the existing contentView if needed, shows it under the tapped
     * header and switches the header to its open look.
     */
    @OnClick(R.id.re_publish_tripline)
    public void showPopupWindow(View view) {
        if (popupWindow == null) {
            initPopWindow();
        }
        popupWindow.showAsDropDown(view);
        changeBackground(1);
    }

    /**
     * Flag 1 gives the open look: white background, down arrow and primary-colored text. Any other
     * value restores the collapsed look. The popup's dismiss listener passes 2.
     */
    private void changeBackground(int flag) {
        if (flag == 1) {
            rePublishTripline.setBackgroundColor(getResources().getColor(R.color.color_white));
            rightArrow.setVisibility(View.GONE);
            downArrow.setVisibility(View.VISIBLE);
            textPublishTripline.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            rePublishTripline.setBackgroundColor(getResources().getColor(R.color.color_white_green));
            rightArrow.setVisibility(View.VISIBLE);
            downArrow.setVisibility(View.GONE);
            textPublishTripline.setTextColor(getResources().getColor(R.color.color_white));
        }
    }

    /**
     * Wires three actions on a need: grabbing opens the pre-grab editor with the whole row,
     * tapping opens its details, and the collect control toggles the saved state on the server.
     */
    private void initRecommendNeedList() {
        recommendNeedAdapter = new HomeManagerRecommendNeedAdapter(context, recommendNeeds);
        recyRecommendNeed.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyRecommendNeed.setAdapter(recommendNeedAdapter);
        recommendNeedAdapter.setOnGrabClickListener(new YotoOnGrabClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                EditTriplineBeforeGrabActivity.startAction(context, recommendNeeds.get(position));
            }
        });

        recommendNeedAdapter.setOnCollectClickListener(new YotoOnCollectClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // With no logged-in user bean, collecting sends the user to login and no request
                // is made.
                if (AppContext.getInstance().getUserBean() == null) {
                    startActivity(new Intent(context, LoginRegisterActivity.class));
                } else {
                    final LinkedTreeMap bean = recommendNeeds.get(position);
                    // Gson stores JSON numbers as Double, so a numeric 0 reads as "0.0".
                    // startsWith("0") treats both "0" and "0.0" as not collected. Any other value
                    // takes the delete-collect branch.
                    if (bean.get("isCollected").toString().startsWith("0")) {
                        HttpMethods.getInstance().managerCollectTripline(
                                new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<String>>() {
                                    @Override
                                    public void onNext(HttpResult<String> res) {
                                        // The local flag changes only on status "0", and only that
                                        // row is redrawn. On any other status the row keeps its
                                        // old state.
                                        if (res.getStatus().equals("0")) {
                                            // The flag is stored back as the string "1", which the
                                            // startsWith check above reads the same way as a
                                            // server value.
                                            recommendNeeds.get(position).put("isCollected","1");
                                            recommendNeedAdapter.notifyItemChanged(position);
                                        }
                                    }
                                }, context), bean.get("id").toString()
                        );
                    } else {
                        HttpMethods.getInstance().managerDeleteCollectTripline(
                                new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<String>>() {
                                    @Override
                                    public void onNext(HttpResult<String> res) {
                                        if (res.getStatus().equals("0")) {
                                            recommendNeeds.get(position).put("isCollected","0");
                                            recommendNeedAdapter.notifyItemChanged(position);
                                        }
                                    }
                                }, context), bean.get("id").toString()

                        );
                    }
                }
            }
        });

        // Unlike the grab list, the whole row map is handed to the details screen rather than a
        // single id.
        recommendNeedAdapter.setOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                NeedDetailsActivity.actionStart(context, recommendNeeds.get(position));
            }
        });
    }

    /**
     * Rows open the trip line detail screen by their "id" field.
     */
    private void initMangaerPublishList() {
        managerPublishAdapter = new HomeSchemaAdapter(managerPublishLine, false);
        recyMyPublishTripline.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyMyPublishTripline.setAdapter(managerPublishAdapter);
        managerPublishAdapter.setOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TriplineDetailActivity.actionStart(context, managerPublishLine.get(position).get("id").toString());
            }
        });
    }


    /**
     * Fires all three list requests at once, each with the arguments 1 and 10. Each one replaces
     * its list only when the status is "0", so a failed or non-zero reply leaves the previous rows
     * on screen.
     */
    @Override
    protected void loadData() {
        HttpMethods.getInstance().getManagerGrabTriplineList(
                new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
                    @Override
                    public void onNext(HttpResult<LinkedTreeMap> res) {
                        if (res.getStatus().equals("0")) {
                            grabTriplines.clear();
                            // The "rows" value is cast to a collection of maps without a check.
                            // Clearing first makes the list mirror only the latest reply.
                            grabTriplines.addAll((Collection<? extends LinkedTreeMap>) res.getData().get("rows"));
                            grabTriplineAdapter.notifyDataSetChanged();
                        }
                    }
                }, context), 1, 10
        );

        HttpMethods.getInstance().getManagerRecommendNeed(
                new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
                   @Override
                   public void onNext(HttpResult<LinkedTreeMap> res) {
                       if (res.getStatus().equals("0")) {
                           recommendNeeds.clear();
                           recommendNeeds.addAll((Collection<? extends LinkedTreeMap>) res.getData().get("rows"));
                           recommendNeedAdapter.notifyDataSetChanged();
                       }
                   }
               }, context), 1, 10
        );

        // The published list has its own method because a successful publish calls it again to
        // refresh just this list.
        getPublishTripline();

    }

    /**
     * Reads the "gudingTripLine" array from the reply, not "rows" as the other two lists do.
     */
    private void getPublishTripline() {
        HttpMethods.getInstance().getManagerPublishedTripline(
                new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
                    @Override
                    public void onNext(HttpResult<LinkedTreeMap> res) {
                        if (res.getStatus().equals("0")) {
                            managerPublishLine.clear();
                            // Same replace-in-place pattern as the other lists, so
                            // managerPublishAdapter sees the new rows after notifyDataSetChanged.
                            managerPublishLine.addAll((Collection<? extends LinkedTreeMap>) res.getData().get("gudingTripLine"));
                            managerPublishAdapter.notifyDataSetChanged();
                        }
                    }
                }, context), 1, 10
        );
    }

    /**
     * Inflates the form with a null parent because it lives inside a PopupWindow, not in the
     * fragment's view tree. Several fields open other activities, whose results come back as
     * EventBus events handled below.
     */
    private void initPopwindowView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_manager_publish_tripline, null);
        editTriplineTitle = (EditText) contentView.findViewById(R.id.edit_tripline_title);
        editTriplinePrice = (EditText) contentView.findViewById(R.id.edit_tripline_price);
        textTriplineDay = (TextView) contentView.findViewById(R.id.text_tripline_day);
        textInputTriplinePlane = (TextView) contentView.findViewById(R.id.text_input_tripline_plane);
        editTriplinePoint = (EditText) contentView.findViewById(R.id.edit_tripline_point);
        editTriplinePrepareDay = (EditText) contentView.findViewById(R.id.edit_tripline_prepare_day);
        editTriplinePrice.addTextChangedListener(new MyWatcher(10, 4));
        editTriplinePrepare = (EditText) contentView.findViewById(R.id.edit_tripline_prepare);

        editPrepareDetail = (TextView) contentView.findViewById(R.id.text_input_prepare_detail);
        btnPublish = (Button) contentView.findViewById(R.id.btn_publish);


        editPrepareDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Prepare-money details are not returned here. publishTripline later reads them
                // from the AppContext draft.
                context.startActivity(new Intent(context, EditPrepareMoneyActivity.class));
            }
        });

        textTriplineDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen range arrives as a TwoCalendarEvent, which sets calendarStart and
                // calendarArrive.
                context.startActivity(new Intent(context, ChoseDateActivity.class));
            }
        });

        editTriplinePrepareDay.addTextChangedListener(new MyWatcher(5, 0));

        textInputTriplinePlane.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plan entry needs the date range first, because the day count passed on is
                // derived from it.
                if (calendarStart == null) {
                    ToastUtils.showToast(context, "请选择行程日期");
                } else {
                    Intent intent = new Intent(context, EditTriplineDayDataActivity.class);
                    // The +1 counts both end dates. For example, if daysBetween gives 2 for a
                    // start and arrive two days apart, the plan editor gets 3 days.
                    intent.putExtra("days", CalendarUtil.daysBetween(calendarStart, calendarArrive) + 1);
                    context.startActivity(intent);
                }
            }
        });

        btnPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publishTripline();
            }
        });
    }

    /**
     * The true flag makes the window focusable, so its EditTexts can take keyboard input.
     */
    private void initPopWindow() {
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Returning false lets every touch reach the popup's own views normally.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        // 0xffffff has a zero alpha byte, so this background is fully transparent.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
        // Any dismissal, including the dismiss-and-reshow in the event handlers, restores the
        // collapsed header look.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeBackground(2);
            }
        });
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast. Then it merges the
     * form into the AppContext draft, derives summary fields from the trip days, uploads the
     * pictures and sends the request.
     */
    private void publishTripline() {
        // Starts from the draft built by the other editing screens, so values such as
        // "tripDayList" and the prepare-money details are kept. With no draft, a new empty object
        // is used.
        JSONObject tripline = AppContext.getInstance().getCurrentEditingTripline();
        if (tripline == null) {
            tripline = new JSONObject();
        }

        // Checks run as title, price, prepare ratio (20 passes, 20.5 fails), prepare details,
        // prepare days, dates, and then the trip plan.
        if (TextUtils.isEmpty(editTriplineTitle.getText().toString())) {
            ToastUtils.showToast(context, "请输入标题");
        } else if (TextUtils.isEmpty(editTriplinePrice.getText().toString())) {
            ToastUtils.showToast(context, "请输入行程价格");
        } else if (TextUtils.isEmpty(editTriplinePrepare.getText().toString()) ||
                Double.parseDouble(editTriplinePrepare.getText().toString()) > 20) {
            ToastUtils.showToast(context, "请输入准备金占总金额的比例（不得超过20%）");
        } else {

            //为0时不用填写准备金明细，否则进一步判空
            if (Double.parseDouble(editTriplinePrepare.getText().toString()) == 0){
                // A ratio of exactly 0 means no prepare-money details are needed. Each detail key
                // is filled with 0 or an empty string so the request always carries them.
                try {
                    tripline.put("hotelNumber", 0);
                    tripline.put("starHotel", "");
                    tripline.put("hotelPrice", "");
                    tripline.put("transType", "");
                    tripline.put("tranPrice", "");
                    tripline.put("otherReserve", "");
                    tripline.put("reservePrice", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // A non-zero ratio requires a non-empty draft that has all seven detail keys.
                // JSONObject.opt returns null for a missing key, so any one absent key blocks
                // publishing.
                boolean isEmptyPrepare = false;
                if (tripline.length() == 0) {
                    ToastUtils.showToast(context, "请填写准备金明细");
                    return;
                } else {
                    if (tripline.opt("hotelNumber") == null ||
                            tripline.opt("starHotel") == null ||
                            tripline.opt("hotelPrice") == null ||
                            tripline.opt("transType") == null ||
                            tripline.opt("tranPrice") == null ||
                            tripline.opt("otherReserve") == null ||
                            tripline.opt("reservePrice") == null) {
                        isEmptyPrepare = true;
                    }
                    if (isEmptyPrepare) {
                        ToastUtils.showToast(context, "请填写准备金明细");
                        return;
                    }
                }
            }
            // Both dates must be set even though the plan editor already needed them, because the
            // dates are written into the request as departTime and arriveTime.
            if (TextUtils.isEmpty(editTriplinePrepareDay.getText().toString())) {
                ToastUtils.showToast(context, "请输入准备天数");
            } else if (calendarStart == null || calendarArrive == null) {
                ToastUtils.showToast(context, "请选择行程日期");
            } else {
                // The pictures still to upload: object key to local file path.
                LinkedHashMap<String, String> pictures = new LinkedHashMap<>();
                // A JSONException ends the field merging early, but the upload chain and request
                // below still run with whatever was written before it.
                try {
                    // The day plan must already be in the draft. This return also skips dismissing
                    // the popup, so the form stays open.
                    if (tripline.opt("tripDayList") == null) {
                        ToastUtils.showToast(context, "请先填写行程安排");
                        return;
                    }
                    tripline.put("title", editTriplineTitle.getText().toString());
                    tripline.put("price", Double.parseDouble(editTriplinePrice.getText().toString()));
                    tripline.put("perAccount", editTriplinePrepare.getText().toString());
                    tripline.put("departTime", CalendarUtil.getAllFieldFormatString(calendarStart));
                    tripline.put("arriveTime", CalendarUtil.getAllFieldFormatString(calendarArrive));
                    // The creator name and id come from the logged-in user bean, not from form
                    // fields.
                    tripline.put("creator", AppContext.getInstance().getUserBean().get("name"));
                    tripline.put("createorId", AppContext.getInstance().getUserBean().get("id"));
                    if (TextUtils.isEmpty(editTriplinePoint.getText().toString())) {
                        tripline.put("mark", "");
                    } else {
                        tripline.put("mark", editTriplinePoint.getText().toString());
                    }
                    // redayTime is stored as an integer, while perAccount above keeps the ratio
                    // text as typed.
                    tripline.put("redayTime", Integer.parseInt(editTriplinePrepareDay.getText().toString()));
                    // Each summary string is built as ",a,b" and loses its leading comma further
                    // down.
                    String lineView = "";
                    String picture = "";
                    String shoping = "";
                    int shoppingNumber = 0;
                    String food = "";
                    String departCity = "";
                    int foodNumber = 0;


                    // Re-reads the day plan from the draft's JSON text so each day and point can
                    // be walked as typed objects.
                    ArrayList<YotoTripDay> days = new Gson().fromJson(tripline.get("tripDayList").toString(), new TypeToken<ArrayList<YotoTripDay>>() {
                    }.getType());
                    // For each day, the city joins lineView and every point adds its picture.
                    // Points with kind "1" count as shopping and kind "2" as food, while other
                    // kinds count in neither.
                    if (days != null) {
                        for (int i = 0; i < days.size(); i++) {
                            YotoTripDay bean = days.get(i);
                            // For example, days in cities X and Y give ",X,Y", which becomes "X,Y"
                            // after the trim below.
                            lineView = lineView + "," + bean.getCity();
                            ArrayList<YotoTripPoint> points = bean.getTripPointList();

                            if (points != null && points.size() > 0) {
                                for (int j = 0; j < points.size(); j++) {
                                    YotoTripPoint point = points.get(j);
                                    // A point with a local path is queued for upload under its
                                    // picture key. A repeated key keeps its first position in the
                                    // map but takes the later path.
                                    if (point.getCountry() != null) {
                                        // uploaded below, before the request is sent
                                        pictures.put(point.getPicture(), point.getCountry());
                                    }
                                    point.setCountry("");
                                    picture = picture + "," + point.getPicture();
                                    // For example, points of kinds 1, 2 and 1 give shoppingNumber
                                    // 2 and foodNumber 1.
                                    if (point.getKind() != null && point.getKind().equals("1")) {
                                        shoping = shoping + "," + point.getName();
                                        shoppingNumber += 1;
                                    } else if (point.getKind() != null && point.getKind().equals("2")) {
                                        food = food + "," + point.getName();
                                        foodNumber += 1;
                                    }
                                }
                            }
                            // Whatever the loop count, departCity is always the first day's city.
                            // With no days it stays empty.
                            departCity = days.get(0).getCity();
                        }
                    }

                    // Only the leading comma is removed. An empty string, from no days or no
                    // points, is left as it is.
                    if (lineView.startsWith(",")) {
                        lineView = lineView.substring(1);
                    }
                    if (picture.startsWith(",")) {
                        picture = picture.substring(1);
                    }
                    if (shoping.startsWith(",")) {
                        shoping = shoping.substring(1);
                    }
                    if (food.startsWith(",")) {
                        food = food.substring(1);
                    }

                    // All derived summaries overwrite any earlier values in the draft under the
                    // same keys.
                    tripline.put("lineView", lineView);
                    tripline.put("picture", picture);
                    tripline.put("shoping", shoping);
                    tripline.put("shoppingNumber", shoppingNumber);
                    tripline.put("food", food);
                    tripline.put("foodNumber", foodNumber);
                    tripline.put("departCity", departCity);
                    tripline.put("longitudeLatitude", "116.2317,39.5427");


                } catch (JSONException e) {
                    // The request below is still built and sent after this is logged.
                    e.printStackTrace();
                }

                // Logs the whole request body, including every field merged above.
                LogUtils.e(tripline.toString());
                // On status "0" the draft is cleared so the next publish starts fresh, and the
                // published list is reloaded. Any other status keeps the draft, so the user can
                // correct it and retry.
                final ProgressSubscriber<HttpResult<String>> subscriber =
                        new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<String>>() {
                            @Override
                            public void onNext(HttpResult<String> res) {
                                if (res.getStatus().equals("0")) {
                                    ToastUtils.showToast(context, "提交成功");
                                    AppContext.getInstance().setCurrentEditingTripline(null);
                                    getPublishTripline();
                                } else {
                                    ToastUtils.showToast(context, "请正确填写数据");
                                }

                            }
                        }, context);
                // A final copy is needed for the anonymous Runnable to capture it.
                final JSONObject sent = tripline;
                // The innermost step of the chain is the publish request itself. Each picture
                // wraps the step built before it.
                Runnable next = new Runnable() {
                    @Override
                    public void run() {
                        HttpMethods.getInstance().managerPublishTripline(subscriber, sent.toString());
                    }
                };
                // Each stored picture starts the next upload, and the last one the request, so the
                // line names no picture that failed to upload.
                for (final Map.Entry<String, String> picture : pictures.entrySet()) {
                    // Wrapping reverses the order. With pictures A then B, next becomes upload B →
                    // upload A → request, so B is uploaded first.
                    final Runnable then = next;
                    // Each upload only starts after the previous one succeeded. A failure
                    // therefore stops the chain, and the publish request is not sent.
                    next = new Runnable() {
                        @Override
                        public void run() {
                            uploadPicToAli(picture.getKey(), picture.getValue(), then);
                        }
                    };
                }
                // With no pictures this sends the request at once. Otherwise it starts the first
                // upload.
                next.run();


                // The popup closes as soon as the chain starts, without waiting for uploads or the
                // reply. Results show up only as toasts.
                popupWindow.dismiss();
            }
        }
    }


    // then runs on the main thread once the picture is stored; a failure only tells the user
    private void uploadPicToAli(String fileName, String photoPath, final Runnable then) {
        // The arguments are the bucket name, the object key taken from the point's picture value,
        // and the local file path to read.
        PutObjectRequest put = new PutObjectRequest("yotoclub", fileName, photoPath);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // OSS completion callbacks can arrive on a background thread, which is why both
                // outcomes are posted to the main looper before touching UI or starting the next
                // step.
                new Handler(Looper.getMainLooper()).post(then);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Nothing calls then here, so any uploads and the request that were waiting behind
                // this picture never run.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(context, "图片上传失败，请重试");
                    }
                });
            }
        });
    }


    @Subscribe
    public void onEventMainThread(TwoCalendarEvent calendarEvent) {
        // Dismissing and showing again re-anchors the popup under the header after the date screen
        // closes. Because showAsDropDown is called directly, the dismiss listener leaves the
        // header in its collapsed look.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow.showAsDropDown(rePublishTripline);
        }
        // Stores both ends of the range for the plan-day count and the publish request, and shows
        // them joined by a dash in the date field.
        if (textTriplineDay != null && calendarEvent != null) {
            calendarStart = calendarEvent.getCalendar1();
            calendarArrive = calendarEvent.getCalendar2();
            LogUtils.e(calendarStart.toString());
            LogUtils.e(calendarArrive.toString());
            textTriplineDay.setText(CalendarUtil.getAllFieldString(calendarStart) + "——" + CalendarUtil.getAllFieldString(calendarArrive));
        }
    }


    /**
     * Code 84 only re-anchors the popup, in the same way as the date event above, and only if the
     * popup exists and is showing. Code 85 changes the plan field's label. Other codes are
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(EventTypeNumber number) {
        if (number.getNumber() == 84 && popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow.showAsDropDown(rePublishTripline);
            }
        } else if (number.getNumber() == 85) {
            textInputTriplinePlane.setText("去修改");
        }
    }

    /**
     * Builds the OSS client that uploadPicToAli uses, with 15 second timeouts, up to 5 parallel
     * requests and 2 retries. The endpoint is read from the "yoto.oss.endpoint" system property,
     * with a fixed default when it is unset.
     */
    private void initAli() {
        // 创建ClientConfiguration
        conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // Socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数


        // 创建OSSClient实例
        oss = new OSSClient(context.getApplicationContext(), System.getProperty("yoto.oss.endpoint", "https://oss-cn-shanghai.aliyuncs.com"), credentialProvider, conf);
    }


}
