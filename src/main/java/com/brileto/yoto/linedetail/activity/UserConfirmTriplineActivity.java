/*
 * Shows a confirm-order screen for a trip line and submits the order. initViewsAndEvents fills the
 * header from the "tripLine" and "manager" map extras. The plus and minus buttons adjust the head
 * count, and a CityEvent received over EventBus sets the departure address. addOrder checks the
 * form before sending the tripline id, manager id, count, contact name, phone and address to the
 * server. The bill panel slides in and out with a translationY animation, tracked by the spread
 * flag, and EventBus registration lasts from the layout-id call to onDestroy.
 */
package com.brileto.yoto.linedetail.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.brileto.yoto.reserveline.activity.ChoseStartArriveCityActivity;
import com.brileto.yoto.reserveline.evententity.CityEvent;
import com.brileto.yoto.utils.CalendarUtil;
import com.brileto.yoto.utils.MyWatcher;
import com.brileto.yoto.utils.TelephoneUtils;
import com.brileto.yoto.utils.ToastUtils;

import io.rong.imkit.RongIM;

import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserConfirmTriplineActivity extends BaseActivity {
    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.image_pic)
    ImageView imagePic;
    @BindView(R.id.text_description)
    TextView textDescription;
    @BindView(R.id.text_pay)
    TextView textPay;
    @BindView(R.id.text_time)
    TextView textTime;
    @BindView(R.id.edit_conncetor)
    EditText editConncetor;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.text_place)
    TextView textPlace;
    @BindView(R.id.text_call_manager)
    TextView textCallManager;
    @BindView(R.id.text_money)
    TextView textMoney;
    @BindView(R.id.text_see_money_detail)
    TextView textSeeMoneyDetail;
    @BindView(R.id.text_prepare_money)
    TextView textPrepareMoney;
    @BindView(R.id.text_after_start_money)
    TextView textAfterStartMoney;
    @BindView(R.id.button_action)
    Button buttonAction;
    @BindView(R.id.re_bill)
    LinearLayout liBill;
    @BindView(R.id.image_trans_back)
    ImageView imageTransBack;
    @BindView(R.id.text_spread_money_detail)
    TextView textSpread;
    @BindView(R.id.image_plus)
    ImageView imagePlus;
    @BindView(R.id.text_number)
    TextView textNumber;
    @BindView(R.id.image_minuse)
    ImageView imageMinuse;
    @BindView(R.id.re_place)
    RelativeLayout rePlace;
    /**
     * Whether the bill panel is currently shown; onClickMoneySpread toggles it and
     * clickTransparentBack resets it to false.
     */
    private boolean spread = false;
    /**
     * Head count sent with the order; it starts at 1 and the minus button stops at 0.
     */
    private int number = 1;
    /**
     * Raw maps from the intent extras; both must be non-null for addOrder to send a request, and
     * tripline values are read by key with casts to Double or String.
     */
    private HashMap manager, tripline;
    /**
     * Departure text from the last CityEvent; it stays null until one arrives, and addOrder
     * refuses to submit while it is empty.
     */
    private String address;
    private Context context;

    @Override
    protected int getContentViewLayoutId() {
        // Registering here lets the activity receive CityEvents from the moment its layout id is
        // requested.
        EventBus.getDefault().register(this);
        context = this;
        return R.layout.activity_user_confirm_tripline;
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        titleLayout.setTitle("确认订单");
        titleLayout.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both extras are cast to HashMap without checks; a missing extra leaves the field null,
        // and for tripline the preview block below is then skipped.
        manager = (HashMap) getIntent().getSerializableExtra("manager");
        tripline = (HashMap) getIntent().getSerializableExtra("tripLine");
        //行程预览
        if (tripline != null) {
            // A missing price shows "0"; otherwise the value must be a Double, so 199.0 is shown
            // as "199.0" in both price fields.
            if (tripline.get("price") == null) {
                textPay.setText(String.format(context.getString(R.string.money_per_person), "0"));
                textMoney.setText(String.format(context.getString(R.string.money_per_person), "0"));
            } else {
                textPay.setText(String.format(context.getString(R.string.money_per_person), ((Double) (tripline.get("price"))).toString()));
                textMoney.setText(String.format(context.getString(R.string.money_per_person), ((Double) (tripline.get("price"))).toString()));
            }
            if (tripline.get("title") == null) {
                textDescription.setText("");
            } else {
                textDescription.setText(tripline.get("title").toString());
            }
            if (tripline.get("picture") != null) {
                // Only the first comma-separated entry of the picture value is loaded, so
                // "a.jpg,b.jpg" loads a.jpg.
                Glide.with(context).load("http://media-bucket.example/" + ((String) tripline.get("picture")).split(",")[0]).into(imagePic);
            }

            if (tripline.get("departTime") != null) {
                Calendar calendar = Calendar.getInstance();
                // departTime holds epoch milliseconds as a Double; longValue drops any fraction
                // before the value goes into the Calendar.
                calendar.setTimeInMillis(((Double) (tripline.get("departTime"))).longValue());
                textTime.setText(CalendarUtil.getAllFieldString(calendar));
            }
        }
        editPhone.addTextChangedListener(new MyWatcher(11, 0));
    }

    /**
     * 普通用户请求创建订单，成功之后进入到订单支付页
     */
    @OnClick(R.id.button_action)
    public void addOrder() {
        // Checks run in order, and the first failure shows its toast and stops: empty contact,
        // empty phone, phone rejected by TelephoneUtils.isMobile, then no address chosen.
        if (TextUtils.isEmpty(editConncetor.getText().toString())) {
            ToastUtils.showToast(context, "请填写联系人");
        } else if (TextUtils.isEmpty(editPhone.getText().toString())) {
            ToastUtils.showToast(context, "请填写联系人电话");
        } else if (!TelephoneUtils.isMobile(editPhone.getText().toString())) {
            ToastUtils.showToast(context, "请输入正确手机号");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(context, "选择出发地");
        } else if (!TelephoneUtils.isMobile(editPhone.getText().toString())) {
            ToastUtils.showToast(context, "请正确填写手机号");
        } else if (manager != null && tripline != null) {
            HttpMethods.getInstance().createOrderDetail(new ProgressSubscriber<HttpResult<LinkedTreeMap>>(new SubscriberOnNextListener<HttpResult<LinkedTreeMap>>() {
                @Override
                public void onNext(HttpResult<LinkedTreeMap> res) {
                    // Only status "0" continues: the response data goes to OrderPayActivity under
                    // "addDataResult", and this screen finishes so back does not return to the
                    // form. Any other status leaves the form as it is.
                    if (res.getStatus().equals("0")) {
                        Intent intent = new Intent(context, OrderPayActivity.class);
                        intent.putExtra("addDataResult", res.getData());
                        startActivity(intent);
                        finish();
                    }
                }
            }, context), tripline.get("id").toString(), manager.get("id").toString(), number, editConncetor.getText().toString(), editPhone.getText().toString(), address);
        }
    }

    @OnClick(R.id.image_plus)
    public void onPlusPeople() {
        number++;
        textNumber.setText(number + "");
    }

    @OnClick(R.id.image_minuse)
    public void onMinusePeople() {
        // The guard keeps the count from going negative; from 1, one tap gives 0 and further taps
        // change nothing.
        if (number > 0) {
            number--;
            textNumber.setText(number + "");
        }
    }

    @OnClick(R.id.re_place)
    public void choosePlace() {
        // The chosen city is not returned as an activity result here; it comes back through
        // onEventMainThread.
        startActivity(new Intent(context, ChoseStartArriveCityActivity.class));
    }

    @Subscribe
    public void onEventMainThread(CityEvent cityEvent) {
        // A null view or event makes this a no-op; otherwise the event's cities string becomes
        // both the stored address and the displayed text.
        if (textPlace != null && cityEvent != null) {
            address = cityEvent.getCities();
            textPlace.setText(address);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onDestroy() {
        // Matches the register in getContentViewLayoutId.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.text_call_manager)
    public void onClickCallManager() {
        // Without a manager extra there is no one to chat with. The manager id and name are both
        // cast to String.
        if (manager != null) {
            RongIM.getInstance().startPrivateChat(context, (String) manager.get("id"), (String) manager.get("name"));
        }
    }

    @OnClick(R.id.image_trans_back)
    public void clickTransparentBack() {
        // Collapses the panel whatever the spread flag says, hides the overlay and slides the bill
        // down by 400 pixels.
        textSpread.setText("展开");
        spread = false;
        imageTransBack.setVisibility(View.GONE);
        ObjectAnimator.ofFloat(liBill, "translationY", 0, 400).setDuration(500).start();
    }

    @OnClick(R.id.text_spread_money_detail)
    public void onClickMoneySpread() {
        if (spread) {
            textSpread.setText("展开");
            spread = false;
            imageTransBack.setVisibility(View.GONE);
            // The collapse path moves the bill from 0 to 380 pixels down; the expand path below
            // runs the reverse, from 380 to 0.
            ObjectAnimator.ofFloat(liBill, "translationY", 0, 380).setDuration(500).start();
        } else {
            liBill.setVisibility(View.VISIBLE);
            imageTransBack.setVisibility(View.VISIBLE);
            // Price and percent come from the tripline map, as in TriplineDetailActivity.
            int totalMoney = ((Double) tripline.get("price")).intValue(), persent = ((Double) tripline.get("perAccount")).intValue();
            spread = true;
            textSpread.setText("收起");
            // The down payment is price times the perAccount percent. Price 1000.0 and perAccount
            // 30.0 give 1000 * 30 / 100.0 = 300.0, shown next to the total 1000. Both values are
            // cut to int first, so 999.9 counts as 999.
            textPrepareMoney.setText(String.format(context.getString(R.string.calculate_prepare_money), (totalMoney * persent * 1.0 / 100.0) + "", totalMoney + ""));
            // The rest due after departure is the total minus the down payment: 1000 - 300.0 =
            // 700.0 in the same example.
            textAfterStartMoney.setText(String.format(context.getString(R.string.after_start_money), (totalMoney - totalMoney * persent * 1.0 / 100.0) + ""));
            ObjectAnimator.ofFloat(liBill, "translationY", 380, 0).setDuration(500).start();
        }
    }
}
