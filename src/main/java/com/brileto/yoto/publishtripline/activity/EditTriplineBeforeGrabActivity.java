/*
 * Shows a trip request passed in from another screen, builds a draft tripline JSON object from it,
 * and publishes that draft with the price, prepare ratio and itinerary entered here.
 * initViewsAndEvents reads the request map and sets up the OSS client. loadData copies the map's
 * fields into both the views and the draft, then stores the draft in AppContext. publishTripline
 * reads the draft back from AppContext and checks it. It derives summary strings from the draft's
 * tripDayList, uploads each point's local picture one after another, and only then sends the grab
 * request with the request's id.
 */
package com.brileto.yoto.publishtripline.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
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
import com.brileto.yoto.utils.CalendarUtil;
import com.brileto.yoto.utils.LogUtils;
import com.brileto.yoto.utils.MyWatcher;
import com.brileto.yoto.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抢单前编辑行程
 */
public class EditTriplineBeforeGrabActivity extends BaseActivity {

    /**
     * Each bound field is filled from its layout id by EditTriplineBeforeGrabActivity_ViewBinding
     * and set back to null by its unbind.
     */
    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.button_publish)
    Button buttonPublish;        //发布行程
    @BindView(R.id.text_start_city)
    TextView textStartCity;          //出发城市
    @BindView(R.id.text_arrive_city)
    TextView textArriveCity;         //经过城市
    @BindView(R.id.text_people_number)
    TextView textPeopleNumber;       //采购人数
    @BindView(R.id.text_pay_class)
    TextView textPayClass;            //交通工具类型
    @BindView(R.id.text_start_money)
    TextView textStartMoney;          //起步金额
    @BindView(R.id.text_start_date)
    TextView textStartDate;           //出发时间
    @BindView(R.id.text_arrive_date)
    TextView textArriveDate;          //归来时间
    @BindView(R.id.divider1)
    ImageView divider1;
    @BindView(R.id.text_remark)
    TextView textRemark;          //备注
    @BindView(R.id.divider2)
    ImageView divider2;
    @BindView(R.id.text_is_connected)
    TextView textIsConnected;        //是否已沟通
    @BindView(R.id.cardview_info)
    CardView cardviewInfo;            //基本信息
    @BindView(R.id.edit_tripline_price)
    EditText editTriplinePrice;        //行程价格
    @BindView(R.id.edit_tripline_prepare)
    EditText editTriplinePrepare;      //准备金占比
    @BindView(R.id.text_input_prepare_detail)
    TextView textInputPrepareDetail;          //编辑准备金明细
    @BindView(R.id.divider4)
    ImageView divider4;
    @BindView(R.id.edit_tripline_point)
    EditText editTriplinePoint;               //行程特点
    @BindView(R.id.text_input_tripline_plane)
    TextView textInputTriplinePlane;          //编辑行程安排

    /**
     * Set to this activity in initViewsAndEvents and used for toasts, intents and the OSS client's
     * application context.
     */
    private Context context;
    /**
     * Built once in initAli and used by every uploadPicToAli call.
     */
    private OSS oss;
    private ClientConfiguration conf;
    /**
     * Draft built in loadData and handed to AppContext. publishTripline works on whatever
     * AppContext holds, not on this field.
     */
    private JSONObject tripline;
    /**
     * Inclusive trip length in days, computed in loadData only when both departTime and
     * arrivalTime are present; otherwise it stays 0.
     */
    private int days = 0;
    /**
     * The request map passed in by startAction, or null if the extra is missing, in which case
     * loadData fills only the creator fields. Its "id" entry goes with the grab request.
     */
    private HashMap detailInfo;
    /**
     * Key pair handed to the OSS client built in initAli.
     */
    private OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");

    //跳转Ac
    public static void startAction(Context context, LinkedTreeMap item) {
        // The request map travels as the serializable extra "need_detail" and is read back as a
        // HashMap in initViewsAndEvents.
        Intent intent = new Intent(context, EditTriplineBeforeGrabActivity.class);
        intent.putExtra("need_detail", item);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_edit_tripline_before_grab;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // context must be set before initAli, which takes the application context from it.
        context = this;
        detailInfo = (HashMap) getIntent().getSerializableExtra("need_detail");
        titleLayout.setTitle("编辑行程");
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTriplineBeforeGrabActivity.this.finish();
            }
        });
        editTriplinePrepare.addTextChangedListener(new MyWatcher(2, 2));
        editTriplinePrice.addTextChangedListener(new MyWatcher(9, 0));
        // initAli has to run here, before any publish, because uploadPicToAli uses oss without
        // checking it.
        initAli();
    }

    @OnClick(R.id.text_input_prepare_detail)
    public void clickPrepareDetail() {
        // Opens the prepare-money screen with no extras. When the ratio is above zero,
        // publishTripline later expects the seven prepare detail keys in the shared draft.
        startActivity(new Intent(context, EditPrepareMoneyActivity.class));
    }

    @OnClick(R.id.text_input_tripline_plane)
    public void clickTriplineDay() {
        // Passes days as worked out in loadData. publishTripline refuses to publish until the
        // shared draft holds a tripDayList.
        Intent intent = new Intent(context, EditTriplineDayDataActivity.class);
        intent.putExtra("days", days);
        context.startActivity(intent);
    }

    @Override
    protected void loadData() {
        // A fresh draft on each call. Each value copied below goes to a view and into this draft
        // under the same key as in the map.
        tripline = new JSONObject();
        if (detailInfo != null) {
            //出发地
            if (detailInfo.get("departCity") != null) {
                textStartCity.setText(detailInfo.get("departCity").toString());
                try {
                    tripline.put("departCity", detailInfo.get("departCity").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //目的地
            if (detailInfo.get("arrivalCity") != null) {
                // Cities are shown joined by "、" but stored with the original "_" separators.
                textArriveCity.setText(detailInfo.get("arrivalCity").toString().replace("_", "、"));
                try {
                    tripline.put("arrivalCity", detailInfo.get("arrivalCity").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //人员组成
            int adultNumber = 0;
            int childrenNumber = 0;
            if (detailInfo.get("adultNumber") != null) {
                // Numeric values are expected as Double, as Gson gives for numbers in an untyped
                // map; any other type makes the cast throw ClassCastException. intValue truncates,
                // so 2.0 becomes 2.
                adultNumber = ((Double) detailInfo.get("adultNumber")).intValue();
                try {
                    tripline.put("adultNumber", ((Double) detailInfo.get("adultNumber")).intValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (detailInfo.get("childrenNumber") != null) {
                childrenNumber = ((Double) detailInfo.get("childrenNumber")).intValue();
                try {
                    tripline.put("childrenNumber", ((Double) detailInfo.get("childrenNumber")).intValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A missing count shows as 0 and is left out of the draft: with only adultNumber 2.0
            // the label reads "2个成人0个儿童".
            textPeopleNumber.setText(adultNumber + "个成人" + childrenNumber + "个儿童");

            //交通工具类型
            if (detailInfo.get("transType") != null) {
                textPayClass.setText(detailInfo.get("transType").toString());
                try {
                    tripline.put("transType", detailInfo.get("transType").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //起步金额
            if (detailInfo.get("minPrice") != null) {
                // The label shows the Double as it is while the draft gets intValue: 300.0 shows
                // "￥300.0" and stores 300, and 299.9 would store 299.
                textStartMoney.setText("￥" + ((Double) detailInfo.get("minPrice")).toString());
                try {
                    tripline.put("minPrice", ((Double) detailInfo.get("minPrice")).intValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // maxPrice goes only into the draft; no view shows it.
            if (detailInfo.get("maxPrice") != null) {
                try {
                    tripline.put("maxPrice", ((Double) detailInfo.get("maxPrice")).intValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //出发时间
            if (detailInfo.get("departTime") != null) {
                // The times are epoch milliseconds, formatted for display here and stored in the
                // draft as long.
                textStartDate.setText(CalendarUtil.getYearMonthDay((Double) detailInfo.get("departTime")));
                try {
                    tripline.put("departTime", ((Double) detailInfo.get("departTime")).longValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //归来时间
            if (detailInfo.get("arrivalTime") != null) {
                textArriveDate.setText(CalendarUtil.getYearMonthDay((Double) detailInfo.get("arrivalTime")));
                try {
                    tripline.put("arrivalTime", ((Double) detailInfo.get("arrivalTime")).longValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (detailInfo.get("departTime") != null) {
                    Calendar calendarSt = Calendar.getInstance();
                    Calendar calendarEnd = Calendar.getInstance();
                    calendarSt.setTimeInMillis(((Double) detailInfo.get("departTime")).longValue());
                    calendarEnd.setTimeInMillis(((Double) detailInfo.get("arrivalTime")).longValue());
                    // Inclusive count of calendar days, not elapsed time: departing on the 30th and
                    // returning on the 1st gives 3. It stays 0 unless both times are present, and
                    // clickTriplineDay passes that value on.
                    days = CalendarUtil.daysBetween(calendarSt, calendarEnd) + 1;
                    try {
                        // The day count goes into the draft under the key "redayTime".
                        tripline.put("redayTime", days);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            //是否已沟通
            if (detailInfo.get("isConnect") != null) {
                // Only the string "0" counts as connected and is shown in the primary colour; any
                // other value, such as "1", shows as not connected in red.
                if (detailInfo.get("isConnect").toString().equals("0")) {
                    textIsConnected.setText("已沟通");
                    textIsConnected.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else {
                    textIsConnected.setText("未沟通");
                    textIsConnected.setTextColor(context.getResources().getColor(R.color.color_red));
                }
                try {
                    tripline.put("isConnect", detailInfo.get("isConnect").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //备注
            if (detailInfo.get("mark") != null) {
                // divider1 is shown only together with a remark and hidden otherwise.
                divider1.setVisibility(View.VISIBLE);
                textRemark.setText(detailInfo.get("mark").toString());
                try {
                    tripline.put("mark", detailInfo.get("mark").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                divider1.setVisibility(View.GONE);
            }
        }
        //添加创建人姓名
        try {
            // The creator name and id come from the logged-in user bean and are added even when
            // detailInfo is null; publishTripline sets them again before sending.
            tripline.put("creator", AppContext.getInstance().getUserBean().get("name"));
            tripline.put("createorId", AppContext.getInstance().getUserBean().get("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shares the draft through AppContext, where publishTripline reads it back.
        AppContext.getInstance().setCurrentEditingTripline(tripline);
    }


    //发布行程，上传行程点图片
    @OnClick(R.id.button_publish)
    public void publishTripline() {
        // Works on the shared draft. If none is set, an empty object is used, and one of the
        // checks below then stops the publish.
        JSONObject tripline = AppContext.getInstance().getCurrentEditingTripline();
        if (tripline == null) {
            tripline = new JSONObject();
        }
        // Checks run in order and the first failure shows one toast and returns: empty price, then
        // ratio empty or above 20, then prepare detail, then tripDayList.
        if (TextUtils.isEmpty(editTriplinePrice.getText().toString())) {
            ToastUtils.showToast(context, "请输入行程价格");
            return;
        } else if (TextUtils.isEmpty(editTriplinePrepare.getText().toString()) || Double.parseDouble(editTriplinePrepare.getText().toString()) > 20) {
            ToastUtils.showToast(context, "请输入准备金占总金额的比例（不得超过20%）");
            return;
        } else if (Double.parseDouble(editTriplinePrepare.getText().toString()) == 0) {  //占比为0
            // With a zero ratio the seven prepare detail keys are set to 0 or empty strings, so no
            // detail is needed. This also replaces the transType copied in loadData with "".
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
            // With a positive ratio the draft must be non-empty and hold all seven prepare detail
            // keys. opt returns null only for an absent key, so keys present with empty strings
            // pass.
            if (tripline.length() == 0) {
                ToastUtils.showToast(context, "请填写准备金明细");
                return;
            }
            boolean isEmptyPrepare = false;
            if (tripline.opt("hotelNumber") == null ||
                    tripline.opt("starHotel") == null ||
                    tripline.opt("hotelPrice") == null ||
                    tripline.opt("transType") == null ||
                    tripline.opt("tranPrice") == null ||
                    tripline.opt("otherReserve") == null||
                    tripline.opt("reservePrice") == null) {
                isEmptyPrepare = true;
            }
            if (isEmptyPrepare) {
                ToastUtils.showToast(context, "请填写准备金明细");
                return;
            }
        }

        // A JSONException anywhere in this block is only logged. The request below is still sent
        // with whatever keys were set before it.
        // The pictures still to upload: object key to local file path.
        LinkedHashMap<String, String> pictures = new LinkedHashMap<>();
        try {
            // The day plan is read from tripDayList; without it nothing is uploaded or sent.
            if (tripline.opt("tripDayList") == null) {
                ToastUtils.showToast(context, "请先填写行程安排");
                return;
            } else {
                // price is stored as a double, while perAccount keeps the ratio text as typed,
                // e.g. "12.5".
                tripline.put("price", Double.parseDouble(editTriplinePrice.getText().toString()));
                tripline.put("perAccount", editTriplinePrepare.getText().toString());
                tripline.put("creator", AppContext.getInstance().getUserBean().get("name"));
                tripline.put("createorId", AppContext.getInstance().getUserBean().get("id"));
                // The text from editTriplinePoint is sent under "mark", replacing the remark
                // copied in loadData; empty text sends "".
                if (TextUtils.isEmpty(editTriplinePoint.getText().toString())) {
                    tripline.put("mark", "");
                } else {
                    tripline.put("mark", editTriplinePoint.getText().toString());
                }
                String lineView = "";
                String picture = "";
                String shoping = "";
                int shoppingNumber = 0;
                String food = "";
                String departCity = "";
                int foodNumber = 0;
                // The TypeToken keeps the generic element type, so Gson builds YotoTripDay objects
                // rather than maps.
                Type listType = new TypeToken<ArrayList<YotoTripDay>>() {
                }.getType();
                Gson gson = new Gson();
                // tripDayList is parsed from its string form.
                ArrayList<YotoTripDay> days = gson.fromJson(tripline.get("tripDayList").toString(), listType);
                if (days != null) {
                    for (int i = 0; i < days.size(); i++) {
                        YotoTripDay bean = days.get(i);
                        // Each string gets a leading comma per item, and the comma is stripped
                        // after the loop: cities A then B give ",A,B", which ends up as "A,B".
                        // Kind "1" counts as shopping and "2" as food. Any other kind only adds
                        // its picture.
                        lineView += "," + bean.getCity();
                        ArrayList<YotoTripPoint> trips = bean.getTripPointList();
                        if (trips != null && trips.size() > 0) {
                            for (int j = 0; j < trips.size(); j++) {
                                YotoTripPoint point = trips.get(j);
                                //country中存放本地图片路径，上传到阿里云OSS (below, before the request is sent)
                                if (point.getCountry() != null) {
                                    // A point with a local path is queued with its picture name as
                                    // the object key. A repeated key keeps a single entry holding
                                    // the last path.
                                    pictures.put(point.getPicture(), point.getCountry());
                                }
                                point.setCountry("");
                                picture += "," + point.getPicture();
                                if (point.getKind() != null && point.getKind().equals("1")) {
                                    shoping += "," + point.getName();
                                    shoppingNumber++;
                                } else if (point.getKind() != null && point.getKind().equals("2")) {
                                    food += "," + point.getName();
                                    foodNumber++;
                                }
                            }
                        }
                        // departCity ends up as the first day's city; with an empty day list it
                        // stays "".
                        departCity = days.get(0).getCity();
                    }
                }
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
                // The derived strings replace any earlier values under these keys.
                tripline.put("lineView", lineView);
                tripline.put("picture", picture);
                tripline.put("shoping", shoping);
                tripline.put("shoppingNumber", shoppingNumber);
                tripline.put("food", food);
                tripline.put("foodNumber", foodNumber);
                tripline.put("departCity", departCity);
                // The same coordinate pair is sent with every tripline.
                tripline.put("longitudeLatitude","116.2317,39.5427");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Logs the whole draft before any upload starts.
        LogUtils.e(tripline.toString());

        // Only status "0" counts as success: it clears the shared draft and closes the screen. Any
        // other status leaves both as they are.
        final ProgressSubscriber<HttpResult<String>> subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<String>>() {
            @Override
            public void onNext(HttpResult<String> res) {
                if (res.getStatus().equals("0")) {
                    ToastUtils.showToast(context, "提交成功");
                    AppContext.getInstance().setCurrentEditingTripline(null);
                    EditTriplineBeforeGrabActivity.this.finish();
                }
            }
        }, context);
        // A final reference to the same draft, so the anonymous class can use it. The body text is
        // built from it only when the chain reaches its end.
        final JSONObject sent = tripline;
        Runnable next = new Runnable() {
            @Override
            public void run() {
                // The request body is the draft's JSON text, sent together with the request map's
                // "id".
                HttpMethods.getInstance().managerGrab(subscriber, sent.toString(), detailInfo.get("id").toString());
            }
        };
        // Each stored picture starts the next upload, and the last one the request, so the grab
        // names no picture that failed to upload.
        for (final Map.Entry<String, String> picture : pictures.entrySet()) {
            // Each pass wraps the chain built so far, so uploads run in reverse insertion order:
            // with pictures A then B, B uploads first, then A, then the request. With no pictures,
            // next.run() sends the request at once.
            final Runnable then = next;
            next = new Runnable() {
                @Override
                public void run() {
                    uploadPicToAli(picture.getKey(), picture.getValue(), then);
                }
            };
        }
        // Starts the chain on the calling main thread.
        next.run();
    }


    /**
     * Starts an asynchronous upload of the local file at path into bucket "yotoclub" under key
     * name. Once it is stored, then runs on the main thread; a failure only tells the user, so
     * publishTripline goes no further. oss must already be built by initAli.
     */
    private void uploadPicToAli(String name, String path, final Runnable then) {
        PutObjectRequest put = new PutObjectRequest("yotoclub", name, path);

        //异步上传
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // runOnUiThread makes then run on the main thread, where the next upload or the
                // request starts.
                runOnUiThread(then);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // The failure toast is posted to the main thread too. The chain ends here, so
                // tapping publish again restarts it and uploads every queued picture again.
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
     * Builds the single OSS client with the settings below. It is called from initViewsAndEvents
     * and needs context already set. The endpoint is read from the system property
     * yoto.oss.endpoint, with a built-in default.
     */
    private void initAli() {
        conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        //endpoint地址
        oss = new OSSClient(context.getApplicationContext(), System.getProperty("yoto.oss.endpoint", "https://oss-cn-shanghai.aliyuncs.com"), credentialProvider, conf);
    }

}
