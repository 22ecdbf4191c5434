/*
 * Collects a deposit payment through the Ping++ SDK. The amount comes in as the string extra "pay"
 * and is shown, then truncated to an int that picks the charge type. Three checkboxes act as a
 * single choice of payment channel. The pay button asks the server for a charge and passes its
 * JSON to Pingpp.createPayment. The SDK's result returns through onActivityResult, which
 * re-enables the button and, on success, opens the success screen with the amount and method.
 */
package com.brileto.yoto.creditaccount.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.internal.LinkedTreeMap;
import com.pingplusplus.android.Pingpp;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.mecenter.activity.PaySuccessActivity;
import com.brileto.yoto.utils.ConvertUtils;
import com.brileto.yoto.utils.LogUtils;
import com.brileto.yoto.utils.ToastUtils;

/**
 * 功能：押金支付
 */

public class DepositPayActivity extends AppCompatActivity {


    @BindView(R.id.deposit_title_id)
    WhiteToolbar deposittitle;
    @BindView(R.id.deposit_pay_money)
    TextView depositPayMoney;
    @BindView(R.id.zhifubao_chick)
    CheckBox zhifubaoChick;
    @BindView(R.id.weixin_chick)
    CheckBox weixinChick;
    @BindView(R.id.yinlian_chick)
    CheckBox yinlianChick;
    @BindView(R.id.promptlyPay)
    Button promptlyPay;

    /**
     * This is the amount exactly as received in the intent, for example "15000.0".
     */
    private String pay;
    private Context context;
    /**
     * This is the integer part of the amount. It stays 0 if parsing fails.
     */
    private int surpluePaym;
    /**
     * The values 1, 2 and 3 follow the channel picked below. The default of 1 matches the default
     * payType.
     */
    private int method = 1;
    /**
     * This channel string is sent with the charge request.
     */
    private  String payType = "alipay";
    /**
     * This is "1" when the amount is exactly 20000 and "2" otherwise. It is sent as the charge
     * type.
     */
    private String type = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_pay);
        ButterKnife.bind(this);
        context = this;

        deposittitle.setTitle("订单支付");
        pay = getIntent().getStringExtra("pay");
        depositPayMoney.setText(pay);   //计算所差押金

        try {
            // The cast truncates, so "20000.0" gives 20000 and "150.5" gives 150.
            surpluePaym = (int) Double.parseDouble(pay);
            LogUtils.e(surpluePaym + "");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Any other amount, including 0 after a failed parse, sets type "2".
        if (surpluePaym == 20000) { // 有可能是补交或是交押金 标识
            type = "1";
        } else {
            type = "2";
        }

    }


    @OnClick({R.id.zhifubao_chick, R.id.weixin_chick, R.id.yinlian_chick, R.id.promptlyPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zhifubao_chick:
                // Each branch forces its own box on and the others off, so tapping an already
                // checked box leaves it checked rather than toggled off.
                zhifubaoChick.setChecked(true);
                weixinChick.setChecked(false);
                yinlianChick.setChecked(false);
                payType = "alipay";
                method = 1;
                break;
            case R.id.weixin_chick:
                zhifubaoChick.setChecked(false);
                weixinChick.setChecked(true);
                yinlianChick.setChecked(false);
                payType = "wx";
                method = 2;
                break;
            case R.id.yinlian_chick:
                zhifubaoChick.setChecked(false);
                weixinChick.setChecked(false);
                yinlianChick.setChecked(true);
                payType = "upacp";
                method = 3;
                break;
            case R.id.promptlyPay:

                // The button is disabled so a second tap cannot create another charge. It is
                // re-enabled on a non-"0" status, a failed request or when the payment screen
                // returns.
                promptlyPay.setEnabled(false);
                // 产生个订单号
                HttpMethods.getInstance().createDepositCharge(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
                    @Override
                    public void onNext(HttpResult<LinkedTreeMap> res) {
                        if (res.getStatus().equals("0")) {
                            // The charge map is serialized back to JSON because createPayment
                            // takes the charge as a string.
                            String charge = ConvertUtils.mapToJson(res.getData(), new StringBuilder()).toString();
                            // The SDK opens its payment screen, and the outcome comes back to
                            // onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
                            Pingpp.createPayment(DepositPayActivity.this, charge, "qwalletapp_YOUR_APP_ID");
                        } else {
                            promptlyPay.setEnabled(true);
                        }
                    }
                }, context) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        promptlyPay.setEnabled(true);
                    }
                }, type, payType, surpluePaym);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The button is re-enabled for any returning result, including a cancelled payment or
        // another request code.
        promptlyPay.setEnabled(true);
        //支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                // "pay_result" holds the SDK's outcome string. Only "success" goes to the success
                // screen; any other value shows a failure toast.
                String result = data.getExtras().getString("pay_result");
                if (result.equals("success")) {

                    Intent intent = new Intent(context, PaySuccessActivity.class);
                    // deposit_money is the amount just paid.
                    double surpluePay = surpluePaym;
                    // The int is widened to a double, so 20000 is sent as 20000.0.
                    intent.putExtra("deposit_money", surpluePay);
                    // "method" tells the success screen which channel, 1 to 3, was used.
                    intent.putExtra("method", method);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(context, "支付失败");
                    promptlyPay.setEnabled(true);
                }
            }
        }
    }


}
