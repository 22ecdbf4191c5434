/*
 * Collects invoice details for an order and submits them after the user confirms. These are the
 * title, taxpayer number, content, amount, recipient, phone, region and street address, and the
 * order comes from the "orderId" extra. The region comes from an address picker built from the
 * bundled city.json asset, and its callback sets the three region fields that submission requires.
 * onClickSubmit checks every input and then shows a confirm dialog. The dialog's confirm button
 * calls uploadInvoice, which sends the request and closes the screen when the status is "0".
 */
package com.brileto.yoto.receiptandbank.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.CustomerToolbar;
import com.brileto.yoto.receiptandbank.view.ReceiptConfirmContentDialog;
import com.brileto.yoto.utils.LogUtils;
import com.brileto.yoto.utils.MyWatcher;
import com.brileto.yoto.utils.ToastUtils;

import java.util.ArrayList;

public class ReceiptEditActivity extends BaseActivity {
    @BindView(R.id.title_layout)
    CustomerToolbar titleLayout;
    @BindView(R.id.taitou)
    EditText taitou;
    @BindView(R.id.text_taxpayer_identity_number)
    EditText taxpayerNumber;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.inv_shuoming)
    TextView invShuoming;
    @BindView(R.id.fapiaojiner)
    EditText fapiaojiner;
    @BindView(R.id.shoujianren)
    EditText shoujianren;
    @BindView(R.id.lianxidianhua)
    EditText lianxidianhua;
    @BindView(R.id.text_address)
    TextView textChoseAddress;
    @BindView(R.id.xiangxidizhi)
    EditText xiangxidizhi;
    @BindView(R.id.tijiao_id)
    Button tijiaoId;
    @BindView(R.id.inv_shuoming_delect)
    ImageView invShuomingDelect;
    @BindView(R.id.inv_shuoming_id1)
    TextView invShuomingId1;
    @BindView(R.id.layout_inv_shuoming)
    RelativeLayout layoutInvShuoming;
    private ReceiptConfirmContentDialog dialog;
    private AddressPicker addressPicker;
    /**
     * These stay null until the picker callback runs, so submission is refused until a region has
     * been picked.
     */
    private String mCurrentProvince, mCurrentCity, mCurrentDistrict;
    private Context context;


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_edit_receipt;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        this.context = this;
        lianxidianhua.addTextChangedListener(new MyWatcher(11, 0));
        //标题栏
        titleLayout.setTitle("行程发票");
        // If loading or parsing the city data fails, addressPicker stays null and tapping the
        // address text does nothing.
        initAddressPicker();

    }

    @Override
    protected void loadData() {

    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.inv_shuoming_delect,R.id.layout_inv_shuoming, R.id.text_address, R.id.inv_shuoming, R.id.tijiao_id})
    public void onViewClicked(View view) {
        // The explanation link and the explanation layout itself both make the explanation
        // visible; only the delete icon hides it again.
        switch (view.getId()) {
            case R.id.text_address:
                if (addressPicker != null)
                    addressPicker.show();
                break;
            case R.id.inv_shuoming:
                layoutInvShuoming.setVisibility(View.VISIBLE);
                break;
            case R.id.tijiao_id:
                onClickSubmit();
                break;
            case R.id.layout_inv_shuoming:
                layoutInvShuoming.setVisibility(View.VISIBLE);
                break;
            case R.id.inv_shuoming_delect:
                layoutInvShuoming.setVisibility(View.GONE);
                break;
        }

    }

    private void onClickSubmit() {
        // Every text field must be non-empty and all three region names must be set. Lengths are
        // not trimmed, so input made only of spaces still passes.
        if (taitou.getText().toString().length() != 0 && taxpayerNumber.getText().toString().length() != 0 && editText.getText().toString().length() != 0
                && fapiaojiner.getText().toString().length() != 0 && shoujianren.getText().toString().length() != 0 && lianxidianhua.getText().toString().length() != 0
                && mCurrentProvince != null && mCurrentCity != null && mCurrentDistrict != null
                && xiangxidizhi.getText().toString().length() != 0) {
            dialog = new ReceiptConfirmContentDialog(this);
            // The dialog shows the name and phone joined by a space, and the three region names
            // joined with no separator.
            dialog.setData(taitou.getText().toString(), shoujianren.getText().toString() + " " + lianxidianhua.getText().toString(),
                    mCurrentProvince + mCurrentCity + mCurrentDistrict, xiangxidizhi.getText().toString());
            dialog.setNoOnclickListener("取消", new ReceiptConfirmContentDialog.onNoOnclickListener() {
                @Override
                public void onNoClick() {
                    dialog.dismiss();
                }
            });
            dialog.setYesOnclickListener("确认提交", new ReceiptConfirmContentDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    // The upload starts only from this confirm button, after the dialog is closed;
                    // cancelling just closes it and keeps the input.
                    dialog.dismiss();
                    uploadInvoice();
                }
            });
            dialog.show();
        } else {
            ToastUtils.showToast(context,"请填写完数据");
        }
    }

    private void uploadInvoice() {
        LogUtils.e(taxpayerNumber.getText().toString());
        // A status other than "0" leaves the screen open with its input intact; success shows a
        // toast and finishes the activity.
        HttpMethods.getInstance().createInvoice(new ProgressSubscriber<HttpResult<LinkedTreeMap>>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
            @Override
            public void onNext(HttpResult<LinkedTreeMap> res) {
                if (res.getStatus().equals("0")) {
                    ToastUtils.showToast(context, "提交成功");
                    finish();
                }
            }
        }, context), getIntent().getStringExtra("orderId"), taitou.getText().toString(),
                editText.getText().toString(),
                shoujianren.getText().toString(),
                lianxidianhua.getText().toString(),
                mCurrentProvince,
                mCurrentCity,
                mCurrentDistrict,
                xiangxidizhi.getText().toString(),
                taxpayerNumber.getText().toString());


    }


    /**
     * 使用第三方组件封装
     */
    private void initAddressPicker() {
        ArrayList<Province> data;
        String json;
        try {
            // 使用第三方转换工具
            json = ConvertUtils.toString(getAssets().open("city.json"));
            data = new Gson().fromJson(json, new TypeToken<ArrayList<Province>>() {
            }.getType());
            addressPicker = new AddressPicker(ReceiptEditActivity.this, data);
            addressPicker.setTextSize(18);
            addressPicker.setTopBackgroundColor(getResources().getColor(R.color.colorPrimary));
            addressPicker.setTitleTextColor(getResources().getColor(R.color.color_white));
            addressPicker.setCancelTextColor(getResources().getColor(R.color.color_white));
            addressPicker.setSubmitTextColor(getResources().getColor(R.color.color_white));
            addressPicker.setDividerVisible(false);
            addressPicker.setTitleText("请选择所在地区");

            // The picker returns all three levels at once. They are shown joined by spaces and
            // also stored separately for the request.
            addressPicker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    // 返回的分别是三个级别的选中地区
                    textChoseAddress.setText(province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName());
                    mCurrentProvince = province.getAreaName();
                    mCurrentCity = city.getAreaName();
                    mCurrentDistrict = county.getAreaName();
                }
            });
        } catch (Exception e) {
            // 地址数据读取失败时不提供地址选择
        }
    }
}
