/*
 * Shows the details of one invoice request and lets the user open its trip lines or a chat with
 * customer service. initViewsAndEvents reads the "cardid" extra and sets up the toolbar. loadData
 * requests the record for that id, and on status "0" the callback stores the invoice map and the
 * detail list in fields before calling initData, which fills the bound views from those fields.
 * Tapping the trip-line row passes the same id to ReceiptTriplineActivity under the "invoiceId"
 * key.
 */
package com.brileto.yoto.receiptandbank.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.CustomerToolbar;
import com.brileto.yoto.utils.CalendarUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Calendar;

public class ReceiptDetailActivity extends BaseActivity {

    /**
     * Comes from the "cardid" extra and is used both for the detail request and for the trip-line
     * screen.
     */
    private String invoiceId;
    private Context context;
    /**
     * Number of entries in detailList, shown as plain text in num.
     */
    private int triplineNumber;
    /**
     * Raw maps parsed by Gson, so numeric values arrive as Double, which is why createTime is cast
     * to Double below.
     */
    private LinkedTreeMap invoice;
    private LinkedTreeMap data;


    @BindView(R.id.inv_status_title)
    TextView invStatusTitle;
    @BindView(R.id.inv_status)
    TextView invStatus;
    @BindView(R.id.express)
    TextView express;
    @BindView(R.id.space)
    TextView space;
    @BindView(R.id.people)
    TextView people;
    @BindView(R.id.text_id)
    TextView textId;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.title_layout)
    CustomerToolbar titleLayout;


    private ArrayList<LinkedTreeMap> lines;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_receipt_detail;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        this.context = this;
        invoiceId = getIntent().getStringExtra("cardid");
        //标题栏
        titleLayout.setTitle("开票详情");
        titleLayout.setOKTextVisiable(true);
        titleLayout.setOnOKClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's OK text opens a private chat through RongIM with a fixed target id
                // and display name.
                RongIM.getInstance().startPrivateChat(context,
                        "111111111111111",
                        "YOTO官方客服");
            }
        });
    }

    @Override
    protected void loadData() {
        HttpMethods.getInstance().getInvoicesCardClickList(new ProgressSubscriber<HttpResult<LinkedTreeMap>>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
            @Override
            public void onNext(HttpResult<LinkedTreeMap> res) {
                // Only status "0" fills the screen; any other status leaves the views as the
                // layout defines them.
                if (res.getStatus().equals("0")) {
                    data = res.getData();
                    invoice = (LinkedTreeMap) data.get("invoice");
                    // detailList is read twice: its size becomes the count, and the list itself
                    // supplies the time range in initData.
                    triplineNumber = ((ArrayList<LinkedTreeMap>) data.get("detailList")).size();
                    lines = (ArrayList<LinkedTreeMap>) data.get("detailList");
                    initData();
                }
            }
        }, context), invoiceId);

    }

    private void initData() {

        //发票状态：5为已开票，其余为未开票
        if (invoice.get("invoiceStatus") != null) {
            if (invoice.get("invoiceStatus").toString().equals("5")) {
                invStatusTitle.setText("已开票");
                invStatusTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                invStatusTitle.setText("未开票");
                invStatusTitle.setTextColor(context.getResources().getColor(R.color.color_red));
            }
        }
        // Each part is added only when present, so company A with number B gives "A：B", a missing
        // company gives just "B", and both missing clear the field.
        String expressCom="";
        if (invoice.get("expressCompany") != null) {
            expressCom+= invoice.get("expressCompany") + "：";
        }

        if (invoice.get("expressNo") != null) {
            expressCom+= invoice.get("expressNo").toString();
        }
            express.setText(expressCom);
        // Each region part carries a trailing space, and trim removes the last one when place is
        // absent, so province P and city C give "P C" rather than "P C ".
        String adress="";
        if (invoice.get("province") != null) {
            adress+= invoice.get("province").toString()+" ";
        }
        if (invoice.get("city") != null) {
            adress+= invoice.get("city").toString()+" ";
        }
        if (invoice.get("area") != null) {
            adress+= invoice.get("area").toString()+" ";

        }
        if (invoice.get("place") != null) {
           adress+=invoice.get("place").toString();

        }
        space.setText(adress.trim());
        String person="";
        if (invoice.get("recipientName") != null) {
            person+= invoice.get("recipientName").toString()+" ";
        }

        if (invoice.get("recipientPhone") != null) {
            person+=invoice.get("recipientPhone").toString();

        }
        people.setText(person);
        if (invoice.get("headInvoice") != null) {
            textTitle.setText(invoice.get("headInvoice").toString());
        }
        if (invoice.get("content") != null) {
            textContent.setText(invoice.get("content").toString());
        }

        if (invoice.get("writePrice") != null) {
            money.setText(invoice.get("writePrice").toString());
        }
        if (invoice.get("createTime") != null) {
            // createTime is epoch milliseconds held as a Double, and longValue drops any fraction
            // before the calendar is set.
            Double ms = (Double) invoice.get("createTime");
            Calendar calendar = Calendar.getInstance();//获取当前日期
            calendar.setTimeInMillis(ms.longValue());//毫秒转日期
            textTime.setText(CalendarUtil.getAllFieldFormatString(calendar));
        }
        num.setText(triplineNumber+"");
        // The range uses the first and last entries in response order, not the earliest and latest
        // times, and is skipped when the list is empty.
        if (lines!=null&&lines.size()>0){
            Double firstTime = (Double)lines.get(0).get("createTime");
            Double lastTime = (Double)lines.get(lines.size()-1).get("createTime");
            Calendar firstCalendar = Calendar.getInstance();//获取当前日期
            Calendar lastCalendar = Calendar.getInstance();//获取当前日期
            firstCalendar.setTimeInMillis(firstTime.longValue());//毫秒转日期
            lastCalendar.setTimeInMillis(lastTime.longValue());//毫秒转日期
            time.setText(CalendarUtil.getAllFieldFormatString(firstCalendar)+"至"+CalendarUtil.getAllFieldFormatString(lastCalendar));
        }

    }


    @OnClick(R.id.re_triplines)
    public void upto(View view) {
        // Only the id is forwarded; the trip-line screen loads its own data.
        Intent intent = new Intent(this, ReceiptTriplineActivity.class);
        intent.putExtra("invoiceId", invoiceId);
        startActivity(intent);
    }
}
