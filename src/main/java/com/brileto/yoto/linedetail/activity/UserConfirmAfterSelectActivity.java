/*
 * Shows an order-confirmation screen for a trip line chosen earlier and submits the order.
 * initViewsAndEvents reads two serialized HashMaps, "manager" and "tripLine", from the launching
 * Intent and fills in the price, title and picture from the trip line. The later click handlers
 * read those same maps, so they depend on the Intent having carried both. addOrder checks the
 * contact name and phone, calls createOrderDetail, and on status "0" opens OrderPayActivity with
 * the response data and closes this screen. The spread flag records whether the bill panel is
 * open: onClickMoneySpread toggles it, while clickTransparentBack only closes it.
 */
package com.brileto.yoto.linedetail.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.internal.LinkedTreeMap;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.mecenter.activity.OrderPayActivity;
import com.brileto.yoto.utils.MyWatcher;
import com.brileto.yoto.utils.TelephoneUtils;
import com.brileto.yoto.utils.ToastUtils;

import io.rong.imkit.RongIM;

import java.util.HashMap;

public class UserConfirmAfterSelectActivity extends BaseActivity {

    /**
     * Assigned in getContentViewLayoutId and used by the other methods, so it is null until that
     * method has run.
     */
    private Context context;

    @BindView(R.id.image_pic)
    ImageView imagePic;
    @BindView(R.id.image_trans_back)
    ImageView imageTransBack;
    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.text_description)
    TextView textDescription;
    @BindView(R.id.text_pay)
    TextView textPay;
    @BindView(R.id.edit_conncetor)
    EditText editConncetor;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.re_bill)
    LinearLayout liBill;
    @BindView(R.id.text_prepare_money)
    TextView textPrepareMoney;
    @BindView(R.id.text_after_start_money)
    TextView textAfterStartMoney;
    @BindView(R.id.text_spread_money_detail)
    TextView textSpread;
    @BindView(R.id.text_money)
    TextView textMoney;

    /**
     * true while the bill panel is open and the transparent back image is visible. It starts
     * false.
     */
    private boolean spread=false;

    /**
     * Read with the keys "id" and "name". onClickCallManager casts both values to String.
     */
    private HashMap manager;
    /**
     * Read with the keys "price", "title", "picture", "adultNumber", "departCity", "id" and
     * "perAccount". Numeric values are cast to Double, so any other boxed type throws
     * ClassCastException.
     */
    private HashMap tripline;


    @Override
    protected int getContentViewLayoutId() {
        context=this;
        return R.layout.activity_user_confirm_after_select;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        titleLayout.setTitle("确认订单");
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Either extra can be null if it is absent. Only tripline is checked here.
        manager= (HashMap) getIntent().getSerializableExtra("manager");
        tripline= (HashMap) getIntent().getSerializableExtra("tripLine");
        if (tripline != null) {
            // A missing price shows "0" in both textPay and textMoney. Otherwise the Double's
            // toString is used, so 1280.0 is shown as "1280.0".
            if (tripline.get("price") == null) {
                textPay.setText(String.format(context.getString(R.string.money_per_person), "0"));
                textMoney.setText(String.format(context.getString(R.string.money_per_person), "0"));
            } else {
                textPay.setText(String.format(context.getString(R.string.money_per_person), ((Double) tripline.get("price")).toString()));
                textMoney.setText(String.format(context.getString(R.string.money_per_person), ((Double) tripline.get("price")).toString()));
            }
            if (tripline.get("title")==null){
                textDescription.setText("");
            }else {
                textDescription.setText(tripline.get("title").toString());
            }

            // only the first of the comma-separated pictures is shown
            if (tripline.get("picture") != null) {
                // split(",")[0] returns the whole string when it contains no comma.
                Glide.with(context).load("http://images.example/" + ((String) tripline.get("picture")).split(",")[0]).into(imagePic);
            }
        }
        editPhone.addTextChangedListener(new MyWatcher(11, 0));
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.text_call_manager)
    public void onClickCallManager() {
        // The manager's id and name must be Strings, or these casts fail.
        RongIM.getInstance().startPrivateChat(context, (String) manager.get("id"), (String) manager.get("name"));
    }

    @OnClick(R.id.button_action)
    public void addOrder() {
        // The checks run in order: empty name, empty phone, then phone format. The first one that
        // fails shows a toast and returns before any request is sent.
        if (TextUtils.isEmpty(editConncetor.getText().toString())){
            ToastUtils.showToast(context,"请填写联系人");
            return;
        }
        if (TextUtils.isEmpty(editPhone.getText().toString())){
            ToastUtils.showToast(context,"请填写联系人电话");
            return;
        }
        if (!TelephoneUtils.isMobile(editPhone.getText().toString())){
            ToastUtils.showToast(context,"请输入正确手机号");
            return;
        }
        int number=0;
        // adultNumber arrives as a Double and is truncated, so 2.0 becomes 2. If it is absent the
        // count stays 0.
        if (tripline.get("adultNumber")!=null){
            number=((Double)tripline.get("adultNumber")).intValue();
        }
        String starplace="";
        if (tripline.get("departCity")!=null){
          starplace=tripline.get("departCity").toString();
        }
        // The arguments sent are: trip line id, manager id, adult count, contact name, phone, and
        // departure city (empty when absent). Only a response with status "0" navigates on; any
        // other status leaves this screen as it is.
        HttpMethods.getInstance().createOrderDetail(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
            @Override
            public void onNext(HttpResult<LinkedTreeMap> res) {
                if (res.getStatus().equals("0")){
                    Intent intent=new Intent(context, OrderPayActivity.class);
                    intent.putExtra("addDataResult",res.getData());
                    startActivity(intent);
                    // Finishing after starting the pay screen means Back from payment does not
                    // return to this confirmation.
                    finish();
                }
            }
        },context),tripline.get("id").toString(),manager.get("id").toString(),number,editConncetor.getText().toString(),editPhone.getText().toString(),starplace);
    }

    @OnClick(R.id.image_trans_back)
    public void clickTransparentBack(){
        // Closes the panel whatever spread was, in the same way as the closing branch of
        // onClickMoneySpread.
        textSpread.setText("展开");
        spread=false;
        imageTransBack.setVisibility(View.GONE);

        // Slides the bill panel down 400 pixels over 500 ms. The panel stays VISIBLE and is only
        // moved.
        ObjectAnimator.ofFloat(liBill,"translationY",0,400).setDuration(500).start();
    }

    @OnClick(R.id.text_spread_money_detail)
    public void onClickMoneySpread(){
        // Closing branch: resets the label and flag, hides the back image and slides the panel
        // down 380 pixels.
        if (spread){
            textSpread.setText("展开");
            spread=false;
            imageTransBack.setVisibility(View.GONE);
            ObjectAnimator.ofFloat(liBill,"translationY",0,380).setDuration(500).start();
        }else {
            // The panel is made visible before the animation moves it from 380 up to 0.
            liBill.setVisibility(View.VISIBLE);
            imageTransBack.setVisibility(View.VISIBLE);
            // The split uses the trip line's price.
            int totalMoney= ((Double) tripline.get("price")).intValue();
            // percentage of the total paid in advance
            int persent=((Double) tripline.get("perAccount")).intValue();
            spread=true;
            textSpread.setText("收起");
            // Example: price 999.0 gives 999 and perAccount 30.0 gives 30. 999*30 is 29970 as an
            // int, then *1.0/100.0 gives 299.7 prepaid and 999-299.7 = 699.3 after the start. The
            // results are doubles joined to "" strings, so whole values print with ".0".
            textPrepareMoney.setText(String.format(context.getString(R.string.calculate_prepare_money),totalMoney  *persent*1.0/100.0+"",totalMoney+""));
            textAfterStartMoney.setText(String.format(context.getString(R.string.after_start_money),(totalMoney-totalMoney  *persent*1.0/100.0)+""));
            ObjectAnimator.ofFloat(liBill,"translationY",380,0).setDuration(500).start();
        }
    }

}
