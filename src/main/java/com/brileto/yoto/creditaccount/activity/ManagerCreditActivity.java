/*
 * Shows how much credit deposit has been paid against a fixed total of 20000 and offers top-up and
 * refund. loadData fetches the deposit, and initSet derives the shortfall in pay and enables or
 * greys the charge and refund controls. The charge button and the description dialog's deposit
 * action both open the payment screen with pay as a string. The refund dialog's confirm action
 * sends the refund request. The toolbar's right text opens the deposit history list.
 */
package com.brileto.yoto.creditaccount.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.utils.ToastUtils;
import com.brileto.yoto.view.CreditMoneyDescriptionDialog;
import com.brileto.yoto.view.DepositBackDialog;

/**
 * 功能：押金管理页面
 */


public class ManagerCreditActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.deposit_paid)
    TextView depositPaid;
    @BindView(R.id.deposit_remain)
    TextView depositRemain;
    @BindView(R.id.btn_charge)
    Button btnCharge;
    @BindView(R.id.deposit_back)
    TextView depositBack;

    /**
     * This text opens the credit description dialog when tapped.
     */
    @BindView(R.id.deposit_explain)
    TextView depositState;


    private Context context;

    /**
     * 信用额度说明对话框
     */
    private CreditMoneyDescriptionDialog creditMoneyDescriptionDialog;

    /**
     * This is the last deposit map returned by the server; it is null until a "0" status arrives.
     */
    private LinkedTreeMap data;

    private DepositBackDialog depositBackDialog;

    /**
     * The value is boxed, and initSet sets it from the map, or to 0.0 when there is no map.
     */
    private Double depositAmount;//已交额度

    /**
     * This is the shortfall to pay, 20000 minus the paid amount. It stays 0.0 until initSet runs.
     */
    private double pay;




    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_manager_credit_money;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        context = this;
        titleLayout.setTitle("信用押金");
        titleLayout.setShowOKText("押金明细");
        titleLayout.setOnOKClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DepositDetailActivity.class);
                startActivity(intent);
            }
        });


        // Both dialogs are built here because the click handlers only call show on them.
        initDescription();
        initBackDescription();

    }

    @Override
    protected void loadData() {
        /**
         * 押金显示页面
         */
        HttpMethods.getInstance().getDosit(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
            @Override
            public void onNext(HttpResult<LinkedTreeMap> res) {
                // A non-"0" status leaves the views and pay unchanged.
                if (res.getStatus().equals("0")) {

                    data = res.getData();
                    initSet();

                }
            }
        }, context));
    }


    private void initSet() {
        if (data != null) {
            // Gson stores the JSON number as a Double, so the cast holds for numeric values.
            depositAmount = (Double) data.get("depositAmount");
            depositPaid.setText(depositAmount.toString());

            // For example, 5000.0 paid gives a pay of 15000.0 and the text "补交押金 15000.0 元".
            pay = 20000 - depositAmount;

            depositRemain.setText("补交押金 " + pay  +" 元");
            // Comparing the Double with the int 20000 unboxes it and compares numerically, so
            // 20000.0 matches. A full deposit greys and disables charging and enables refund.
            if (depositAmount==20000){
                depositRemain.setText("押金 "+20000+" 元");
                btnCharge.setBackgroundResource(R.drawable. button_gray_color);
                btnCharge.setEnabled(false);
                depositBack.setEnabled(true);
            }
            // Nothing paid disables and greys the refund text. Amounts between 0 and 20000 match
            // neither branch and keep the controls' current state.
            if (depositAmount==0){
                depositBack.setTextColor(context.getResources().getColor(R.color.color_divider));
                depositBack.setEnabled(false);
                btnCharge.setEnabled(true);

            }


        } else {
            // Without data, nothing is treated as paid and the full 20000 is owed.
            depositAmount = 0.0;
            depositRemain.setText("补交押金 20000 元");
            depositBack.setEnabled(false);
            depositBack.setTextColor(context.getResources().getColor(R.color.color_divider));
            pay = 20000;
        }
    }


    @OnClick({R.id.deposit_explain, R.id.deposit_back, R.id.btn_charge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deposit_explain:
                creditMoneyDescriptionDialog.show();
                break;
            case R.id.deposit_back:
                depositBackDialog.show();
                break;
            case R.id.btn_charge:
                gotoPay();
                break;
        }
    }

    /**
     * 退押金
     */
    private void depositBack() {
        // Success only shows a toast; the amounts on this page are not reloaded here.
        HttpMethods.getInstance().getDepositBack(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<String>>() {
            @Override
            public void onNext(HttpResult<String> res) {
                if (res.getStatus().equals("0")) {
                    ToastUtils.showToast(context, "退款成功");
                }
            }
        }, context));
    }

    /**
     * 跳转到支付
     */
    private void gotoPay() {
        Intent intent = new Intent(this, DepositPayActivity.class);
        // String.valueOf on a double gives text like "15000.0", which DepositPayActivity parses
        // and truncates back to an int.
        String payString = String.valueOf(pay);
        intent.putExtra("pay",payString);
        startActivity(intent);
    }


    /**
     * 信用额度说明
     */
    private void initDescription() {
        creditMoneyDescriptionDialog = new CreditMoneyDescriptionDialog(context);
        creditMoneyDescriptionDialog.setOnDepositClickListener(new CreditMoneyDescriptionDialog.OnDepositClickListener() {
            @Override
            public void onDepositClick() {
                /**
                 * 去交押金
                 */
                gotoPay();
            }
        });
    }


    /**
     * 退押金说明
     */

    private void initBackDescription() {

        depositBackDialog = new DepositBackDialog(context);
        depositBackDialog.setNoOnclickListener("取消", new DepositBackDialog.onNoOnclickListener() {
            @Override

            public void onNoClick() {

                depositBackDialog.dismiss();
            }
        });
        depositBackDialog.setYesOnclickListener("退押金", new DepositBackDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                /**
                 *退押金
                 */
                depositBackDialog.dismiss();
                depositBack();
            }
        });


    }
}
