/*
 * Shows a trip request handed over in the launching Intent so the user can confirm it, then
 * publishes it to the server when the confirm button is pressed. loadData copies every extra into
 * fields and fills the bound TextViews. confirm reads those same fields to build the publish
 * request, so it relies on loadData having run first. With no logged-in user, confirm opens the
 * login screen and sends nothing.
 */
package com.brileto.yoto.reserveline.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brileto.yoto.R;
import com.brileto.yoto.entity.EventTypeNumber;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.AppContext;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.CustomerToolbar;
import com.brileto.yoto.mecenter.activity.LoginRegisterActivity;
import com.brileto.yoto.utils.CalendarUtil;
import com.brileto.yoto.utils.ToastUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * description：确认并发布行程需求
 */

public class UploadTriplineActivity extends BaseActivity {
    @BindView(R.id.title_layout)
    CustomerToolbar titleLayout;
    @BindView(R.id.text_start_city)
    TextView textStartCity;
    @BindView(R.id.text_arrive_city)
    TextView textArriveCity;
    @BindView(R.id.text_people_number)
    TextView textPeopleNumber;
    @BindView(R.id.text_pay_class)
    TextView textPayClass;
    @BindView(R.id.text_start_money)
    TextView textStartMoney;
    @BindView(R.id.text_arrive_money)
    TextView textArriveMoney;
    @BindView(R.id.text_start_date)
    TextView textStartDate;
    @BindView(R.id.text_arrive_date)
    TextView textArriveDate;
    @BindView(R.id.text_remark)
    TextView textRemark;
    /**
     * Lets the anonymous back-click listener and the subscriber callback use the activity as a
     * Context.
     */
    private Context context;
    private String startCity;
    private String endCity;
    private Calendar startDate;
    private Calendar endDate;
    private String startMoney;
    private String endMoney;
    /**
     * Stays 0 when the launching Intent has no "peopleNumber" extra, because 0 is the default
     * passed to getIntExtra.
     */
    private int peopleNumber;
    private String pay;
    private String remark;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_upload_tripline;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        context = this;
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleLayout.setBackImageVisiable(true);
        titleLayout.setTitle("确认需求");
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        startCity = intent.getStringExtra("startCity");
        endCity = intent.getStringExtra("endCity");
        // The dates arrive as Serializable extras, so the sender must put a Calendar under
        // "startDate" and "endDate" for these casts to succeed.
        startDate = (Calendar) intent.getSerializableExtra("startDate");
        endDate = (Calendar) intent.getSerializableExtra("endDate");
        startMoney = intent.getStringExtra("startMoney");
        endMoney = intent.getStringExtra("endMoney");
        peopleNumber = intent.getIntExtra("peopleNumber", 0);
        pay = intent.getStringExtra("pay");
        remark = intent.getStringExtra("remark");

        textStartCity.setText(startCity);
        // The label shows the text as received, and only the field is rewritten for the request,
        // so the replacement must come after setText. For example, "A、B" is displayed unchanged
        // but sent as "A_B". When endCity is empty or null, the field is left alone and the label
        // keeps its layout text.
        if (!TextUtils.isEmpty(endCity)) {
            textArriveCity.setText(endCity);
            endCity = endCity.replace("、", "_").trim();
        }

        textStartDate.setText(CalendarUtil.getAllFieldString(startDate));
        textArriveDate.setText(CalendarUtil.getAllFieldString(endDate));

        // The pay_money format string is filled with the money strings exactly as they were passed
        // in.
        textStartMoney.setText(String.format(getResources().getString(R.string.pay_money), startMoney));
        textArriveMoney.setText(String.format(getResources().getString(R.string.pay_money), endMoney));

        textPeopleNumber.setText(String.format(getResources().getString(R.string.people_number), peopleNumber));
        // Space-separated pay values are shown joined by "、", so "a b" is displayed as "a、b". The
        // pay field itself is not changed, so the request still sends the space-separated form.
        textPayClass.setText(pay.replace(" ", "、"));

        if (!TextUtils.isEmpty(remark)) {
            textRemark.setText(remark);
        }
    }

    /**
     * Wired to button_confirm by the binding class through a debounced click listener.
     */
    @OnClick(R.id.button_confirm)
    void confirm(View button) {
        // After the login screen opens, this activity stays on the stack, so the user can press
        // confirm again on returning.
        if (AppContext.getInstance().getUserBean() == null) {
            startActivity(new Intent(context, LoginRegisterActivity.class));
        } else {
            ProgressSubscriber<HttpResult<String>> subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<String>>() {
                @Override
                public void onNext(HttpResult<String> res) {
                    // Only status "0" counts as success: it posts EventTypeNumber 79 and then 83
                    // for subscribers elsewhere and closes the screen. Any other status only shows
                    // a failure toast and leaves the screen open.
                    if (res.getStatus().equals("0")) {
                        ToastUtils.showToast(context, "发布成功");
                        EventBus.getDefault().post(new EventTypeNumber(79));
                        EventBus.getDefault().post(new EventTypeNumber(83));
                        finish();
                    } else {
                        ToastUtils.showToast(context, "发布失败");
                    }
                }
            }, context);
            // Dates are sent with getAllFieldFormatString rather than the display form used in
            // loadData. The money strings are parsed with Integer.parseInt, so they must be plain
            // decimal integers such as "300".
            HttpMethods.getInstance().publishTripline(subscriber, startCity, endCity, peopleNumber, pay,
                    CalendarUtil.getAllFieldFormatString(startDate),
                    CalendarUtil.getAllFieldFormatString(endDate), Integer.parseInt(startMoney), Integer.parseInt(endMoney), remark);
        }
    }
}
