/*
 * Shows one trip request and the managers who answered it. initViewsAndEvents reads the request as
 * a HashMap from the intent extra tripline, fills the summary text views from it, and builds the
 * list adapter over the shared managers list. loadData asks the server for the competing managers
 * by the request id and appends them to that same list. Tapping a manager opens the trip line
 * detail for the tripLineId on that entry.
 */
package com.brileto.yoto.mainpage.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.entity.YotoOnItemClickListener;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.linedetail.activity.TriplineDetailActivity;
import com.brileto.yoto.mainpage.adapter.SelecteManagerAdapter;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.utils.CalendarUtil;
import com.brileto.yoto.utils.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class SelectOrderManagerActivity extends BaseActivity {
    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.text_manager_number)
    TextView textManagerNumber;
    @BindView(R.id.text_pay_class)
    TextView textPayClass;
    @BindView(R.id.text_people_number)
    TextView textPeopleNumber;
    @BindView(R.id.text_start_city)
    TextView textStartCity;
    @BindView(R.id.text_label_start_city)
    TextView textLabelStartCity;
    @BindView(R.id.text_arrive_city)
    TextView textArriveCity;
    @BindView(R.id.text_label_arrive_city)
    TextView textLabelArriveCity;
    @BindView(R.id.text_start_date)
    TextView textStartDate;
    @BindView(R.id.text_arrive_date)
    TextView textArriveDate;
    @BindView(R.id.text_remark)
    TextView textRemark;
    @BindView(R.id.text_start_money)
    TextView textStartMoney;
    @BindView(R.id.text_arrive_money)
    TextView textArriveMoney;
    @BindView(R.id.text_pause_money)
    TextView textPauseMoney;
    @BindView(R.id.recy_manager)
    RecyclerView recyManager;
    @BindView(R.id.divider2)
    ImageView divider2;
    @BindView(R.id.text_cancel)
    TextView textCancel;
    private SelecteManagerAdapter adapter;
    /**
     * The adapter is built over this same instance, so appending here and calling
     * notifyDataSetChanged is enough to show new rows.
     */
    private ArrayList<LinkedTreeMap> managers = new ArrayList<>();
    private Context context;
    /**
     * Trip request fields keyed by name; numeric entries are read as Double and cut down with
     * intValue or longValue.
     */
    private HashMap bean;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_select_order_manager;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        context = this;
        // Read before setTripline and loadData, which both use bean.
        bean = (HashMap) getIntent().getSerializableExtra("tripline");
        titleLayout.setTitle("选择管家");
        setTripline();
        initRecyview();
    }

    private void initRecyview() {
        adapter = new SelecteManagerAdapter(managers);
        recyManager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyManager.setAdapter(adapter);
        adapter.setOnItemClickListener(new YotoOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtils.e("" + position);
                // Each item opens the trip line that manager proposed.
                TriplineDetailActivity.actionStart(context, managers.get(position).get("tripLineId").toString());
            }
        });
    }

    /**
     * 得到抢单中的所有管家
     */
    @Override
    protected void loadData() {
        // Needs bean with a non-null id; setTripline checks bean for null, but this call does not.
        HttpMethods.getInstance().getGrabManagerList(new ProgressSubscriber<HttpResult<LinkedTreeMap>>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
            @Override
            public void onNext(HttpResult<LinkedTreeMap> res) {
                if (res.getStatus().equals("0")) {
                    managers.addAll((ArrayList<LinkedTreeMap>) res.getData().get("competeList"));
                    // Responses are appended to what managers already held. When the list is still
                    // empty, the count text and the rows are left as they were.
                    if(managers.size()!=0){
                        textManagerNumber.setText(managers.size() + "位管家应答");
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }, context), bean.get("id").toString());
    }

    /**
     * 设置行程信息
     */
    private void setTripline() {
        if (bean != null) {
            // Defaults to 0 when absent; a stored 2.0 becomes 2.
            int adultNumber = 0;//成人数量
            if (bean.get("adultNumber") != null) {
                adultNumber = ((Double) bean.get("adultNumber")).intValue();
            }
            textPeopleNumber.setText(String.format(context.getString(R.string.people_number), adultNumber));
            if (bean.get("departCity") != null) {
                //出发城市
                textStartCity.setText(bean.get("departCity").toString());
            }
            // Underscores are shown as commas, e.g. "A_B" displays as "A,B".
            if (bean.get("arrivalCity") != null) {
                //到达城市
                textArriveCity.setText(bean.get("arrivalCity").toString().replace("_", ","));
            }
            // Prices are formatted with Double.toString, so a stored 1500 shows as 1500.0 inside
            // the pay_money string; maxPrice below is handled the same way.
            if (bean.get("minPrice") != null) {
                //最低价格
                textStartMoney.setText(String.format(context.getString(R.string.pay_money), ((Double) bean.get("minPrice")).toString()));
            }
            if (bean.get("maxPrice") != null) {
                //最高价格
                textArriveMoney.setText(String.format(context.getString(R.string.pay_money), ((Double) bean.get("maxPrice")).toString()));
            }
            if (bean.get("departTime") != null) {
                //开始时间
                Calendar startData = Calendar.getInstance();
                // departTime is taken as milliseconds since the epoch, and arrivalTime below is
                // handled the same way.
                startData.setTimeInMillis(((Double) bean.get("departTime")).longValue());
                textStartDate.setText(CalendarUtil.toDateString(startData));
            }
            if (bean.get("arrivalTime") != null) {
                //结束时间
                Calendar arriveDate = Calendar.getInstance();
                arriveDate.setTimeInMillis(((Double) bean.get("arrivalTime")).longValue());
                textArriveDate.setText(CalendarUtil.toDateString(arriveDate));
            }
            // A missing or empty remark hides both the remark text and divider2; otherwise both
            // are shown.
            if (bean.get("mark") == null || bean.get("mark").toString().length() == 0) {
                textRemark.setVisibility(View.GONE);
                divider2.setVisibility(View.GONE);
            } else {
                textRemark.setVisibility(View.VISIBLE);
                textRemark.setText(bean.get("mark").toString());
                divider2.setVisibility(View.VISIBLE);
            }
        }
    }
}
