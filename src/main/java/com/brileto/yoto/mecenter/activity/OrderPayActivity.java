/*
 * Lets the user pick one of three payment channels for an order, asks the server for a charge and
 * hands it to the Ping++ SDK, then opens PaySuccessActivity when the SDK reports success. Order
 * data arrives as two optional serializable maps in the launching Intent under "orderDetailResult"
 * and "addDataResult". initViewsAndEvents unpacks them, loadData shows the price, and clickPay
 * reads the same maps for the order number. The payMethod field is the state shared by the three
 * channel buttons, clickPay and the success page.
 */
package com.brileto.yoto.mecenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.pingplusplus.android.Pingpp;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.utils.ConvertUtils;
import com.brileto.yoto.utils.ToastUtils;

import java.util.HashMap;

public class OrderPayActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.text_pay)
    TextView textPay;
    @BindView(R.id.text_reminder)
    TextView textReminder;
    @BindView(R.id.image_divider)
    ImageView imageDivider;
    @BindView(R.id.text_pay_method_label)
    TextView textPayMethodLabel;
    @BindView(R.id.image_alipay_pay)
    ImageView imageAlipayPay;
    @BindView(R.id.button_alipay)
    Button buttonAlipay;
    @BindView(R.id.image_wechat_pay)
    ImageView imageWechatPay;
    @BindView(R.id.button_wechat)
    Button buttonWechat;
    @BindView(R.id.image_upacp_pay)
    ImageView imageUpacpPay;
    @BindView(R.id.button_upacp)
    Button buttonUpacp;
    @BindView(R.id.button_pay)
    Button buttonPay;

    /**
     * Either map may be null. When both are present, the detail map wins: its tripLine supplies
     * the price and its "orderNo" supplies the order number.
     */
    private HashMap orderDetailResult;
    private HashMap addOrderResult;
    /**
     * Nested map taken from orderDetailResult under "tripLine"; it is null when the detail map is
     * absent or has no such entry.
     */
    private HashMap tripLine;
    private Context context;
    /**
     * 0 means nothing is selected; 1, 2 and 3 become the channels "alipay", "wx" and "upacp" in
     * clickPay and pick the channel label on the success page.
     */
    private int payMethod = 0;

    @Override
    protected int getContentViewLayoutId() {
        // Cached here so the toasts and the request subscriber below have a Context.
        context = this;
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        orderDetailResult = (HashMap) getIntent().getSerializableExtra("orderDetailResult");
        if (orderDetailResult != null)
            tripLine = (HashMap) orderDetailResult.get("tripLine");
        addOrderResult = (HashMap) getIntent().getSerializableExtra("addDataResult");
        titleLayout.setTitle("订单支付");
    }

    @Override
    protected void loadData() {
        // The price comes from tripLine's "price" when detail data was passed, otherwise from the
        // add-order map's "tripPrice". If neither yields a value, the label keeps its layout text.
        // The casts require a Double; any other boxed number throws ClassCastException.
        Double money = null;
        if (tripLine != null) {
            money = (Double) tripLine.get("price");
        } else if (addOrderResult != null) {
            money = (Double) addOrderResult.get("tripPrice");
        }
        if (money != null)
            textPay.setText(money.toString());
    }


    @OnClick(R.id.button_alipay)
    public void alipayClick() {
        // The guard skips the redraw when this channel is already chosen. Each handler marks its
        // own button selected and the other two unselected, so only one shows as selected.
        if (payMethod != 1) {
            buttonAlipay.setBackgroundResource(R.drawable.icon_pay_selected);
            buttonWechat.setBackgroundResource(R.drawable.icon_pay_unselected);
            buttonUpacp.setBackgroundResource(R.drawable.icon_pay_unselected);
            payMethod = 1;
        }
    }

    @OnClick(R.id.button_wechat)
    public void wechatClick() {
        if (payMethod != 2) {
            buttonAlipay.setBackgroundResource(R.drawable.icon_pay_unselected);
            buttonWechat.setBackgroundResource(R.drawable.icon_pay_selected);
            buttonUpacp.setBackgroundResource(R.drawable.icon_pay_unselected);
            payMethod = 2;
        }
    }

    @OnClick(R.id.button_upacp)
    public void upacpClick() {
        if (payMethod != 3) {
            buttonAlipay.setBackgroundResource(R.drawable.icon_pay_unselected);
            buttonWechat.setBackgroundResource(R.drawable.icon_pay_unselected);
            buttonUpacp.setBackgroundResource(R.drawable.icon_pay_selected);
            payMethod = 3;
        }
    }

    @OnClick(R.id.button_pay)
    public void clickPay() {
        // With no channel chosen, it stops with a toast and sends nothing.
        if (payMethod == 0) {
            ToastUtils.showToast(context, "请选择支付方式");
        } else {
            String channel = null;
            String orderNo = null;
            if (payMethod == 1) {
                channel = "alipay";
            } else if (payMethod == 2) {
                channel = "wx";
            } else if (payMethod == 3) {
                channel = "upacp";
            }
            // The detail map is checked first and the add-order map is the fallback; with no order
            // number the request is skipped without any message.
            if (orderDetailResult != null && orderDetailResult.get("orderNo") != null)
                orderNo = orderDetailResult.get("orderNo").toString();
            else if (addOrderResult != null && addOrderResult.get("orderNo") != null)
                orderNo = addOrderResult.get("orderNo").toString();
            if (orderNo != null)
                HttpMethods.getInstance().orderPay(new ProgressSubscriber<HttpResult<LinkedTreeMap>>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
                    @Override
                    public void onNext(HttpResult<LinkedTreeMap> res) {
                        // Status "0" means the server returned a charge. Its data map is turned
                        // back into JSON for Pingpp.createPayment, which runs the payment flow and
                        // reports back through onActivityResult with Pingpp.REQUEST_CODE_PAYMENT.
                        if (res.getStatus().equals("0")) {
                            LinkedTreeMap mapData = res.getData();
                            String charge = ConvertUtils.mapToJson(mapData, new StringBuilder()).toString();
                            Pingpp.createPayment(OrderPayActivity.this, charge, "qwalletapp_PLACEHOLDER");
                        } else {
                            ToastUtils.showToast(context, "支付失败");
                        }
                    }
                }, context), orderNo, channel);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every result, including those with other request codes.
        buttonPay.setEnabled(true);
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            // Only RESULT_OK is examined. A "pay_result" of "success" opens the success page; any
            // other value shows error_msg followed directly by extra_msg.
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                if (result.equals("success")) {
                    toPaySuccessPage();
                } else {
                    String errorMsg = data.getExtras().getString("error_msg");
                    String extraMsg = data.getExtras().getString("extra_msg");
                    ToastUtils.showToast(context, errorMsg + extraMsg);
                }
            }
        }
    }

    private void toPaySuccessPage() {
        // Forwards both order maps under the same keys this screen was launched with, plus
        // payMethod under "method", which PaySuccessActivity uses to choose its channel label.
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("orderDetailResult", orderDetailResult);
        intent.putExtra("addDataResult", addOrderResult);
        intent.putExtra("method", payMethod);
        startActivity(intent);
    }
}
