/*
 * Lets the user edit a trip line passed in from another screen and send it again, either as a
 * change to that line or as a new line. loadData fills the form from the passed map and puts a
 * fresh, empty draft JSONObject into AppContext. publishTripline reads the day plan and the
 * reserve details back from that shared draft. setDateRange receives chosen dates over EventBus.
 * On publish, the form is checked and merged into the draft, and the day plan is reduced to
 * summary fields. Local pictures are then uploaded to OSS one after another, and the update or
 * publish request is sent only after the last upload succeeds.
 */
package com.brileto.yoto.publishtripline.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.entity.YotoTripDay;
import com.brileto.yoto.entity.YotoTripPoint;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.reserveline.activity.ChoseDateActivity;
import com.brileto.yoto.reserveline.evententity.TwoCalendarEvent;
import com.brileto.yoto.utils.CalendarUtil;
import com.brileto.yoto.utils.LogUtils;
import com.brileto.yoto.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重新提交页面
 */

public class ResendActivity extends BaseActivity {
    /**
     * Views bound by ResendActivity_ViewBinding. Each one is looked up as a required view, so
     * binding fails if the layout lacks any of these ids.
     */
    @BindView(R.id.resend_title)
    WhiteToolbar resendTitle;
    @BindView(R.id.text_tripline_title_label)
    TextView textTriplineTitleLabel;
    @BindView(R.id.edit_tripline_title)
    EditText editTriplineTitle;
    @BindView(R.id.text_tripline_price_label)
    TextView textTriplinePriceLabel;
    @BindView(R.id.edit_tripline_price)
    EditText editTriplinePrice;
    @BindView(R.id.text_tripline_prepare_label)
    TextView textTriplinePrepareLabel;
    @BindView(R.id.edit_tripline_prepare)
    EditText editTriplinePrepare;
    @BindView(R.id.text_input_prepare_detail)
    TextView textInputPrepareDetail;
    @BindView(R.id.text_tripline_prepare_day_label)
    TextView textTriplinePrepareDayLabel;
    @BindView(R.id.edit_tripline_prepare_day)
    EditText editTriplinePrepareDay;
    @BindView(R.id.text_tripline_day_label)
    TextView textTriplineDayLabel;
    @BindView(R.id.text_tripline_day)
    TextView textTriplineDay;
    @BindView(R.id.image_chose_trip_day)
    ImageView imageChoseTripDay;
    @BindView(R.id.text_tripline_point_label)
    TextView textTriplinePointLabel;
    @BindView(R.id.edit_tripline_point)
    EditText editTriplinePoint;
    @BindView(R.id.text_tripline_plane_label)
    TextView textTriplinePlaneLabel;
    @BindView(R.id.text_input_tripline_plane)
    TextView textInputTriplinePlane;
    @BindView(R.id.btn_publish)
    Button btnPublish;

    /**
     * Set to this activity in initViewsAndEvents. It is used for intents and toasts, and it is the
     * object registered with EventBus.
     */
    private Context context;
    /**
     * Read from the intent. Besides showing in the toolbar, it decides in publishTripline whether
     * the passed line's id is sent, which turns the request into an update.
     */
    private String title;//标题
    /**
     * The passed line as read in loadData. Its numbers are read as Double, which is how Gson
     * stores untyped JSON numbers in a map. It stays null if the intent has no "tripLine" extra.
     */
    private HashMap detailInfo;//行程详情
    /**
     * The draft created in loadData. publishTripline reads the draft from AppContext, not from
     * this field.
     */
    private JSONObject tripline;
    /**
     * Trip start and end. They stay null until loadData finds both times or setDateRange runs, and
     * publishing is refused while either one is null.
     */
    private Calendar calendarStart, calendarArrive;

    /**
     * Inclusive day count passed to the day-plan editor. It stays 0 until dates are known.
     */
    private int days = 0;//行程天数

    /**
     * Credentials handed to the OSS client in initAli.
     */
    private  OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
    /**
     * Built in initAli; uploadPicToAli needs it to be set.
     */
    private OSS oss;//阿里oss
    private ClientConfiguration conf;//阿里配置

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_resend;
    }

    /**
     * Sets the toolbar, subscribes this activity to EventBus for setDateRange, and builds the OSS
     * client.
     */
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        context = this;
        //标题
        title = getIntent().getStringExtra("title");
        resendTitle.setTitle(title);
        resendTitle.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //注册Event
        if (!EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().register(context);
        }

        initAli();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initViewsAndEvents.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends the current day count to the day-plan editor. The count is 0 if no dates have been
     * chosen yet.
     */
    @OnClick(R.id.text_input_tripline_plane)
    public void clickTriplineDays() {
        Intent intent =new Intent(context,EditTriplineDayDataActivity.class);
        intent.putExtra("days",days);
        context.startActivity(intent);
    }
    /**
     * Opens the reserve-detail editor. publishTripline later looks in the draft for the seven
     * reserve keys.
     */
    @OnClick(R.id.text_input_prepare_detail)
    public void clickPrepareDetail() {
        startActivity(new Intent(context, EditPrepareMoneyActivity.class));
    }
    // The chosen dates come back through setDateRange.
    @OnClick(R.id.image_chose_trip_day)
    public void clickTripDate() {
        startActivity(new Intent(context, ChoseDateActivity.class));
    }
    /**
     * Replaces any earlier draft in AppContext with an empty one, then copies each field the
     * passed line has into the form. A missing key leaves its view as laid out.
     */
    @Override
    protected void loadData() {
        tripline = new JSONObject();
        AppContext.getInstance().setCurrentEditingTripline(tripline);
        detailInfo= (HashMap) getIntent().getSerializableExtra("tripLine");
        if (detailInfo!=null){
            //标题
            if (detailInfo.get("title")!=null){
                editTriplineTitle.setText(detailInfo.get("title").toString());
            }
            //线路价格
            if (detailInfo.get("price")!=null){
                // Double.toString keeps the fraction, so a price of 1280 shows as "1280.0".
                editTriplinePrice.setText(((Double)detailInfo.get("price")).toString());
            }
            //准备金比例
            if (detailInfo.get("perAccount")!=null){
                editTriplinePrepare.setText(((Double)detailInfo.get("perAccount")).toString());
            }
            //准备天数
            if (detailInfo.get("redayTime")!=null) {
                // intValue drops the fraction, so 3.0 shows as "3".
                editTriplinePrepareDay.setText(String.valueOf(((Double)detailInfo.get("redayTime")).intValue()));
            }
            //行程日期
            if (detailInfo.get("departTime")!=null&&detailInfo.get("arriveTime")!=null){
                calendarStart = Calendar.getInstance();
                calendarArrive =Calendar.getInstance();
                // Times arrive as epoch milliseconds held in a Double; longValue turns them back
                // into a long.
                calendarStart.setTimeInMillis(((Double)detailInfo.get("departTime")).longValue());
                calendarArrive.setTimeInMillis(((Double)detailInfo.get("arriveTime")).longValue());
                // Counts both end days, so a departure on the 30th and an arrival on the 1st
                // give 3. The result is passed to the trip-day editor as "days".
                days=CalendarUtil.daysBetween(calendarStart, calendarArrive)+1;
                // Uses getYearMonthDay with "-" between the two dates, while setDateRange shows
                // getAllFieldString with "——".
                textTriplineDay.setText(CalendarUtil.getYearMonthDay((Double)detailInfo.get("departTime"))+"-"+CalendarUtil.getYearMonthDay((Double)detailInfo.get("arriveTime")));
            }
            //备注
            if (detailInfo.get("mark")!=null) {
                editTriplinePoint.setText(detailInfo.get("mark").toString());
            }
        }
    }

    @OnClick(R.id.btn_publish)
    public void clickPublish() {
        publishTripline();
    }
    /**
     * Checks the form in a fixed order and stops at the first problem with a toast. The order is
     * title, price, reserve ratio, reserve details, prepare days, dates and day plan. The ratio is
     * refused when empty or above 20, so 20 itself passes. It then writes the form into the draft,
     * summarises the day plan, and chains the picture uploads ahead of the request.
     */
    private void publishTripline() {
        // Reads the shared draft again rather than using the field. If it has been cleared, an
        // empty object stands in, which the later checks then refuse.
        JSONObject tripline = AppContext.getInstance().getCurrentEditingTripline();
        if (tripline == null) {
            tripline = new JSONObject();
        }
        if (TextUtils.isEmpty(editTriplineTitle.getText().toString())) {
            ToastUtils.showToast(context, "请输入标题");
        } else if (TextUtils.isEmpty(editTriplinePrice.getText().toString())) {
            ToastUtils.showToast(context, "请输入行程价格");
        } else if (TextUtils.isEmpty(editTriplinePrepare.getText().toString())
                || Double.parseDouble(editTriplinePrepare.getText().toString()) > 20) {
            ToastUtils.showToast(context, "请输入准备金占总金额的比例（不得超过20%）");
        } else {
            // A ratio of 0 needs no reserve details. All seven keys are set to empty values so
            // they are still sent.
            if (Double.parseDouble(editTriplinePrepare.getText().toString()) == 0) {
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
                // With a non-zero ratio, an empty draft means no reserve details were entered.
                if (tripline.length() == 0) {
                    ToastUtils.showToast(context, "请填写准备金明细");
                    return;
                }
                boolean isEmptyPrepare =false ;
                // opt returns null for an absent key, so this catches any of the seven reserve
                // keys not yet set.
                if (tripline.opt("hotelNumber") == null ||
                        tripline.opt("starHotel") == null ||
                        tripline.opt("hotelPrice") == null ||
                        tripline.opt("transType") == null||
                        tripline.opt("tranPrice") == null ||
                        tripline.opt("otherReserve") == null||
                        tripline.opt("reservePrice") == null){
                    isEmptyPrepare= true;
                }
                if (isEmptyPrepare){
                    ToastUtils.showToast(context, "请填写准备金明细");
                    return;
                }
            }
            if (TextUtils.isEmpty(editTriplinePrepareDay.getText().toString())) {
                ToastUtils.showToast(context, "请输入准备天数");
            } else if (calendarStart == null || calendarArrive == null) {
                ToastUtils.showToast(context, "请选择行程日期");
            } else {
                // The pictures still to upload: object key to local file path.
                LinkedHashMap<String, String> pictures = new LinkedHashMap<>();
                try {
                    // The day plan must already be in the draft under tripDayList; it is parsed
                    // below.
                    if(tripline.opt("tripDayList")==null){
                        ToastUtils.showToast(context, "请先填写行程安排");
                        return;
                    }
                    tripline.put("title", editTriplineTitle.getText().toString());
                    tripline.put("price", Double.parseDouble(editTriplinePrice.getText().toString()));
                    // perAccount is sent as the raw text, while price is a double and redayTime an
                    // int.
                    tripline.put("perAccount", editTriplinePrepare.getText().toString());
                    // Dates are sent as CalendarUtil's formatted strings, not as milliseconds.
                    tripline.put("departTime", CalendarUtil.getAllFieldFormatString(calendarStart));
                    tripline.put("arriveTime", CalendarUtil.getAllFieldFormatString(calendarArrive));
                    // creator and createorId come from the user map held by AppContext.
                    tripline.put("creator", AppContext.getInstance().getUserBean().get("name"));
                    tripline.put("createorId", AppContext.getInstance().getUserBean().get("id"));
                    if (TextUtils.isEmpty(editTriplinePoint.getText().toString())) {
                        tripline.put("mark", "");
                    } else {
                        tripline.put("mark", editTriplinePoint.getText().toString());
                    }
                    tripline.put("redayTime", Integer.parseInt(editTriplinePrepareDay.getText().toString()));

                    //lineView，picture，shopping，shopNumber，food，foodNumber，departCity，longitudeLatitude
                    String lineView = "";
                    String picture = "";
                    String shopping = "";
                    int shopNumber = 0;
                    String food = "";
                    int foodNumber = 0;
                    String departCity = "";
                    // toString yields JSON text whether tripDayList holds a JSONArray or a string,
                    // so Gson can rebuild typed days from either.
                    ArrayList<YotoTripDay> days = new Gson().fromJson(
                            tripline.get("tripDayList").toString(),
                            new TypeToken<ArrayList<YotoTripDay>>() {
                            }.getType()
                    );
                    if (days != null) {
                        // Each day adds its city to lineView. Each of its points adds its picture
                        // key and, by kind, its name to shopping or food. Example: day A with
                        // points p1 (kind "1") and p2 (kind "2"), then day B with none, gives
                        // lineView "A,B", shopping "p1", shopNumber 1, food "p2", foodNumber 1.
                        for (int i = 0; i < days.size(); i++) {
                            YotoTripDay bean = days.get(i);
                            lineView += "," + bean.getCity();
                            ArrayList<YotoTripPoint> points = bean.getTripPointList();
                            if (points != null && points.size() > 0) {
                                for (int j = 0; j < points.size(); j++) {
                                    YotoTripPoint pointEntity = points.get(j);
                                    if (pointEntity.getCountry() != null) {
                                        // Country holds the local file path and picture is the
                                        // object key. The pictures are uploaded below, before the
                                        // publish request is sent.
                                        pictures.put(pointEntity.getPicture(), pointEntity.getCountry());
                                    }
                                    pointEntity.setCountry("");
                                    // Added whether or not the point has a local file, so pictures
                                    // already stored are listed too.
                                    picture += "," + pointEntity.getPicture();
                                    // Kind "1" counts as shopping and "2" as food. Any other kind,
                                    // or null, is counted in neither.
                                    if (pointEntity.getKind() != null && pointEntity.getKind().equals("1")) {
                                        shopping += "," + pointEntity.getName();
                                        shopNumber++;
                                    } else if (pointEntity.getKind() != null && pointEntity.getKind().equals("2")) {
                                        food += "," + pointEntity.getName();
                                        foodNumber++;
                                    }
                                }
                            }
                            // Set on every pass, but always to the first day's city. With no days
                            // it stays "".
                            departCity = days.get(0).getCity();
                        }
                    }
                    // Each list was built with a leading comma, so ",A,B" becomes "A,B". An empty
                    // string stays empty.
                    if (lineView.startsWith(",")) {
                        lineView = lineView.substring(1);
                    }
                    if (picture.startsWith(",")) {
                        picture = picture.substring(1);
                    }
                    if (shopping.startsWith(",")) {
                        shopping = shopping.substring(1);
                    }
                    if (food.startsWith(",")) {
                        food = food.substring(1);
                    }
                    tripline.put("lineView", lineView);
                    tripline.put("picture", picture);
                    tripline.put("shoping", shopping);
                    tripline.put("shoppingNumber", shopNumber);
                    tripline.put("food", food);
                    tripline.put("foodNumber", foodNumber);
                    tripline.put("departCity", departCity);
                    tripline.put("longitudeLatitude", "116.2317,39.5427");
                    // 编辑行程 (opened from the line's detail) changes that line, named by its id;
                    // 重新发布 makes a new line.
                    if ("编辑行程".equals(title)) {
                        // This id comes from the passed map. Its presence in the draft later
                        // selects updateTripLine.
                        tripline.put("id", detailInfo.get("id"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogUtils.e(tripline.toString());
                // One subscriber handles the reply of either request.
                final ProgressSubscriber<HttpResult<String>> subscriber = new ProgressSubscriber<HttpResult<String>>(new SubscriberOnNextListener<HttpResult<String>>() {
                    @Override
                    public void onNext(HttpResult<String> res) {
                        // Status "0" is success. Only then is the draft cleared and the screen
                        // closed; otherwise both stay, so the user can publish again.
                        if (res.getStatus().equals("0")) {
                            ToastUtils.showToast(context, "提交成功");
                            AppContext.getInstance().setCurrentEditingTripline(null);
                            finish();
                        } else {
                            ToastUtils.showToast(context, "请正确填写数据");
                        }
                    }
                }, context);
                // Final copy so the runnables below can read the draft.
                final JSONObject sent = tripline;
                // Innermost step of the chain. It sends an update when the draft has an id, and a
                // new publish otherwise.
                Runnable next = new Runnable() {
                    @Override
                    public void run() {
                        if (sent.has("id")) {
                            HttpMethods.getInstance().updateTripLine(subscriber, sent.toString());
                        } else {
                            HttpMethods.getInstance().managerPublishTripline(subscriber, sent.toString());
                        }
                    }
                };
                // Each stored picture starts the next upload, and the last one the request, so the
                // line names no picture that failed to upload.
                for (final Map.Entry<String, String> picture : pictures.entrySet()) {
                    // Copied so each wrapper keeps the step that was current when it was built.
                    final Runnable then = next;
                    next = new Runnable() {
                        @Override
                        public void run() {
                            uploadPicToAli(picture.getKey(), picture.getValue(), then);
                        }
                    };
                }
                // Starts the chain: the first upload, or the request at once if there are no
                // pictures.
                next.run();
            }
        }
    }

    /**
     * EventBus方法 接收选择的行程日期
     * 在主线程更新控件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDateRange(TwoCalendarEvent calendarEvent) {
        // Skips the event if the views have been unbound or the event is null.
        if (textTriplineDay != null && calendarEvent != null) {
            calendarStart = calendarEvent.getCalendar1();
            calendarArrive = calendarEvent.getCalendar2();
            // The day plan takes its number of days from the new dates.
            days = CalendarUtil.daysBetween(calendarStart, calendarArrive) + 1;
            textTriplineDay.setText(CalendarUtil.getAllFieldString(calendarStart) + "——" + CalendarUtil.getAllFieldString(calendarArrive));
        }
    }


    /**
     * Puts the line map and the title into the intent. loadData reads the map back under
     * "tripLine" as a HashMap, and the title "编辑行程" makes publishing update the line.
     */
    public static void startAction(Context context, LinkedTreeMap treeMap,String title) {
        Intent intent = new Intent(context, ResendActivity.class);
        intent.putExtra("tripLine",treeMap);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }
    //阿里上传: then runs on the main thread once the picture is stored; a failure only tells the user
    private void uploadPicToAli(String fileName,String photoPath, final Runnable then){
        // Stores the file at photoPath in the yotoclub bucket under the key fileName.
        PutObjectRequest put = new PutObjectRequest("yotoclub", fileName, photoPath);

        // asyncPutObject reports on a worker thread, so both outcomes are posted to the main
        // thread.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                runOnUiThread(then);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(context, "图片上传失败，请重试");
                    }
                });
            }
        });
    }
    /**
     * Sets timeouts, concurrency and retries for the client. The endpoint defaults to the one
     * given here, unless the system property yoto.oss.endpoint is set.
     */
    private void initAli() {
        conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试2次
        String endpoint = "https://oss-cn-shanghai.aliyuncs.com";
        // Passes the application context, so the client does not hold on to the activity.
        oss = new OSSClient(context.getApplicationContext(), System.getProperty("yoto.oss.endpoint", endpoint),  credentialProvider, conf);
    }
}
