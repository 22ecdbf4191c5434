/*
 * Shows a receipt after a successful payment: amount, channel, current time and order number, all
 * taken from the extras OrderPayActivity puts on its Intent. initViewsAndEvents unpacks the order
 * maps and makes the toolbar's back button finish the screen. loadData then fills the four text
 * views.
 */
package com.brileto.yoto.mecenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.utils.CalendarUtil;

import java.util.Calendar;
import java.util.HashMap;

public class PaySuccessActivity extends BaseActivity {
    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(R.id.text_method)
    TextView textMethod;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.text_order_code)
    TextView textOrderCode;

    /**
     * This is the map passed as "orderDetailResult"; tripLine is its nested "tripLine" entry.
     */
    private HashMap mapData;
    private HashMap tripLine;
    private HashMap addOrderResult;
    private double money;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        mapData = (HashMap) getIntent().getSerializableExtra("orderDetailResult");
        if (mapData != null)
            tripLine = (HashMap) mapData.get("tripLine");
        addOrderResult = (HashMap) getIntent().getSerializableExtra("addDataResult");
        titleLayout.setTitle("支付成功");
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaySuccessActivity.this.finish();
            }
        });
    }

    @Override
    protected void loadData() {
        // The price falls back in three steps: tripLine's "price", then the add-order map's
        // "tripPrice", then a "deposit_money" double extra that defaults to 0. With no maps and no
        // extra, the screen shows 0.0.
        Double money;
        if (tripLine != null){
            money = (Double) tripLine.get("price");
        }else if (addOrderResult != null){
            money = (Double) addOrderResult.get("tripPrice");
        }else {
            money = getIntent().getDoubleExtra("deposit_money",0);
        }
        if (money!=null)
            textMoney.setText(money.toString());

        // A missing "method" extra defaults to 1. Any value other than 1 or 2, including 3,
        // selects the third label.
        int method = getIntent().getIntExtra("method",1);
        if (method == 1){
            textMethod.setText("支付宝");
        }else if (method == 2){
            textMethod.setText("微信");
        }else {
            textMethod.setText("银联");
        }

        textTime.setText(CalendarUtil.getPaySuccessTime(Calendar.getInstance()));

        String orderNo = null;
        // The order number is read from the detail map only when its tripLine is present,
        // otherwise from the add-order map; if neither applies, the field is blanked.
        if (tripLine!=null)
            orderNo = mapData.get("orderNo").toString();
        else if (addOrderResult!=null)
            orderNo = addOrderResult.get("orderNo").toString();
        if (orderNo != null)
            textOrderCode.setText(orderNo);
        else
            textOrderCode.setText("");
    }
}
