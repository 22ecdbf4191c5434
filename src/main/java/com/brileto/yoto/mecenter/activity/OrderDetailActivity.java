/*
 * Shows one order that arrives in the intent as a serialized HashMap under "order": the supplier's
 * photo, name and address, plus the order number, price, creation time and status.
 * initViewsAndEvents reads that map once and uses the orderStatus string to choose the status
 * text, its color, and whether the pay-time row or the progress row is visible. For an unpaid
 * order a Timer fires each second and posts to a Handler, which counts reminderTime down on the
 * main thread; the two tap handlers and onDestroy cancel that Timer. Taps lead to payment, to
 * deletion through a confirm dialog and an HTTP call, or to a rating screen, depending on
 * orderStatus.
 */
package com.brileto.yoto.mecenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brileto.yoto.R;
import com.brileto.yoto.entity.EventTypeNumber;
import com.brileto.yoto.entity.HttpResult;
import com.brileto.yoto.httputils.HttpMethods;
import com.brileto.yoto.httputils.ProgressSubscriber;
import com.brileto.yoto.httputils.SubscriberOnNextListener;
import com.brileto.yoto.mainpage.app.BaseActivity;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.utils.CalendarUtil;
import com.brileto.yoto.utils.ToastUtils;
import com.brileto.yoto.view.AppConfirmDialog;
import com.brileto.yoto.view.RoundImageView;

import io.rong.imkit.RongIM;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.title_layout)
    WhiteToolbar titleLayout;
    @BindView(R.id.image_manager_photo)
    RoundImageView imageManagerPhoto;
    @BindView(R.id.text_manager_name)
    TextView textManagerName;
    @BindView(R.id.image_point)
    ImageView imagePoint;
    @BindView(R.id.text_manager_address)
    TextView textManagerAddress;
    @BindView(R.id.re_address)
    RelativeLayout reAddress;
    @BindView(R.id.text_chat_with_he)
    TextView textChatWithHe;
    @BindView(R.id.divider1)
    ImageView divider1;
    @BindView(R.id.text_order_mes_label)
    TextView textOrderMesLabel;
    @BindView(R.id.text_order_code_label)
    TextView textOrderCodeLabel;
    @BindView(R.id.text_order_code)
    TextView textOrderCode;
    @BindView(R.id.text_order_price_label)
    TextView textOrderPriceLabel;
    @BindView(R.id.text_order_price)
    TextView textOrderPrice;
    @BindView(R.id.text_order_time_label)
    TextView textOrderTimeLabel;
    @BindView(R.id.text_order_time)
    TextView textOrderTime;
    @BindView(R.id.text_order_status_label)
    TextView textOrderStatusLabel;
    @BindView(R.id.text_order_status)
    TextView textOrderStatus;
    @BindView(R.id.divider2)
    ImageView divider2;
    @BindView(R.id.text_unsubscribe)
    TextView textUnsubscribe;
    @BindView(R.id.text_policy1)
    TextView textPolicy1;
    @BindView(R.id.text_action)
    TextView textAction;
    @BindView(R.id.text_pay_time)
    TextView textPayTime;
    @BindView(R.id.re_pay_time)
    RelativeLayout rePayTime;
    @BindView(R.id.probar_line)
    ProgressBar probarLine;
    @BindView(R.id.text_line_persent)
    TextView textLinePersent;
    @BindView(R.id.text_cancel)
    TextView textCancel;
    @BindView(R.id.re_line_progress)
    RelativeLayout reLineProgress;

    /**
     * The whole order map from the intent. It is passed unchanged to the payment screen, and its
     * orderNo is used for deletion.
     */
    private HashMap mapData;

    private Context context;

    /**
     * Set only when both the order map and its tripLine exist; both click handlers branch on it.
     */
    private String orderStatus;

    @Override
    protected int getContentViewLayoutId() {
        // context is this activity, kept in a field so that anonymous listeners and dialogs can
        // use it where this would mean the inner object.
        context = this;
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        titleLayout.setTitle("订单详情");
        // Numbers in the map are read as Double, which is why price, createTime and perOfTrip are
        // cast to Double below.
        mapData = (HashMap) getIntent().getSerializableExtra("order");
        if (mapData!=null){
            manager = (HashMap) mapData.get("supplier");
            tripLine = (HashMap) mapData.get("tripLine");
            if (manager!=null){
                if (manager.get("photo")!=null){
                    // A photo value that already holds a full address is loaded as is; any other
                    // value is treated as a path and prefixed with the media host.
                    if (manager.get("photo").toString().contains("http")){
                        Glide.with(context).load(manager.get("photo")).into(imageManagerPhoto);
                    }else {
                        Glide.with(context).load("http://media.example/"+manager.get("photo")).into(imageManagerPhoto);
                    }
                }
                textManagerName.setText((String) manager.get("name"));
                textManagerAddress.setText((String) manager.get("address"));
            }
            if (tripLine!=null){
                // Order number, price, time and status are filled only when tripLine is present,
                // because the price is read from it.
                textOrderCode.setText((String) mapData.get("orderNo"));
                Double price = (Double) tripLine.get("price");
                // The price goes through the pay_money format string using the Double's own text,
                // so a price of 88 appears there as "88.0".
                textOrderPrice.setText(String.format(context.getResources().getString(R.string.pay_money),price.toString()));
                Double time = (Double) mapData.get("createTime");
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(time.longValue());
                textOrderTime.setText(CalendarUtil.getNoSecond(calendar));
                orderStatus = (String) mapData.get("orderStatus");
                // Codes 1 and 7 show the pay-time row and hide the progress row. Code 7 shows an
                // expired order whose action deletes it; code 1 starts the countdown.
                if (orderStatus.equals("1")||orderStatus.equals("7")){
                    if (orderStatus.equals("7")){
                        textOrderStatus.setText("已过期");
                        textAction.setText("删除订单");
                        textPayTime.setText("支付剩余时间：0分0秒");
                    }else {
                        textOrderStatus.setText("待支付");
                        textAction.setText("去支付");
                        Double createtime = (Double) mapData.get("createTime");
                        // Payment window is 30 minutes from order creation
                        reminderTime = 1800-(int) ((Calendar.getInstance().getTimeInMillis()-createtime)/1000);
                        // Worked example: an order created 5 min 30 s ago gives 1800 - 330 = 1470,
                        // shown as 24 min 30 s. Dividing by 1000 truncates partial seconds before
                        // the int cast.
                        textPayTime.setText("支付剩余时间："+reminderTime/60+"分"+reminderTime%60+"秒");
                        // A delay of 0 sends the first tick at once, so 1470 turns into 1469 right
                        // after it is shown; after that there is one tick per second.
                        timer.schedule(task,0,1000);
                    }
                    textOrderStatus.setTextColor(context.getResources().getColor(R.color.color_red));
                    reLineProgress.setVisibility(View.GONE);
                    rePayTime.setVisibility(View.VISIBLE);
                }else if (orderStatus.equals("2")){
                    textOrderStatus.setText("未开始");
                    textOrderStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    reLineProgress.setVisibility(View.VISIBLE);
                    probarLine.setProgress(0);
                    textCancel.setText("取消订单");
                    rePayTime.setVisibility(View.GONE);
                }else if (orderStatus.equals("3")){
                    textOrderStatus.setText("进行中");
                    textOrderStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    reLineProgress.setVisibility(View.VISIBLE);
                    rePayTime.setVisibility(View.GONE);
                    textCancel.setText("取消订单");
                    // perOfTrip is truncated to int for the bar, so 42.7 shows as 42.
                    probarLine.setProgress(((Double) tripLine.get("perOfTrip")).intValue());
                }else if (orderStatus.equals("4")){
                    textOrderStatus.setText("已完成");
                    textOrderStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    probarLine.setProgress(100);
                    textCancel.setText("去评价");
                    reLineProgress.setVisibility(View.VISIBLE);
                    rePayTime.setVisibility(View.GONE);
                }else if (orderStatus.equals("8")||orderStatus.equals("9")){
                    textOrderStatus.setText("已取消");
                    textOrderStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    textCancel.setText("去评价");
                    probarLine.setProgress(((Double) tripLine.get("perOfTrip")).intValue());
                    reLineProgress.setVisibility(View.VISIBLE);
                    rePayTime.setVisibility(View.GONE);
                }else {
                    textOrderStatus.setText("待支付");
                    textOrderStatus.setTextColor(context.getResources().getColor(R.color.color_red));
                    reLineProgress.setVisibility(View.GONE);
                    rePayTime.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    protected void loadData() {

    }

    /**
     * Stops the countdown first. Status 1 opens OrderPayActivity with the whole order map and
     * closes this screen; every other status goes to the delete confirmation.
     */
    @OnClick(R.id.text_action)
    public void clickPay() {
        timer.cancel();
        if (orderStatus.equals("1")){
            Intent intent = new Intent(context, OrderPayActivity.class);
            intent.putExtra("orderDetailResult",mapData);
            startActivity(intent);
            finish();
        }else {
            deleteOrder();
        }
    }

    /**
     * The dialog is created on first use and reused after that, so its listeners are installed
     * only once.
     */
    private void deleteOrder() {
        if (deleteOrderConfirmDialog==null){
            initDeleteOrderConfirmDialog();
        }
        deleteOrderConfirmDialog.show();
    }

    /**
     * Sends the orderNo to the delete call, with ProgressSubscriber wrapping the listener. A
     * status of "0" means success: a toast, EventTypeNumber(80) posted on the default EventBus,
     * then finish. Any other status only shows an error toast and keeps the screen open.
     */
    private void postDeleteOrder() {
        HttpMethods.getInstance().deleteOrder(new ProgressSubscriber<>(new SubscriberOnNextListener<HttpResult<String>>() {
            @Override
            public void onNext(HttpResult<String> res) {
                if (res.getStatus().equals("0")){
                    ToastUtils.showToast(context,"删除成功");
                    EventBus.getDefault().post(new EventTypeNumber(80));
                    finish();
                }else{
                    ToastUtils.showToast(context,"哎呀，出错了");
                }
            }
        },context),mapData.get("orderNo").toString());
    }

    private void initDeleteOrderConfirmDialog() {
        // The No button only dismisses. The Yes button dismisses first and then starts the delete
        // request.
        deleteOrderConfirmDialog = new AppConfirmDialog(context);
        deleteOrderConfirmDialog.setNoOnclickListener("取消", new AppConfirmDialog.onNoOnclickListener(){
            @Override
            public void onNoClick() {
                deleteOrderConfirmDialog.dismiss();
            }
        });
        deleteOrderConfirmDialog.setYesOnclickListener("确认", new AppConfirmDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                deleteOrderConfirmDialog.dismiss();
                postDeleteOrder();
            }
        });
        deleteOrderConfirmDialog.setMessage("确认删除订单");
    }

    /**
     * Supplier and trip sub-maps of the order, stored by initViewsAndEvents and read again by
     * clickCancel and chatWithManager.
     */
    private HashMap manager;
    private HashMap tripLine;
    private AppConfirmDialog deleteOrderConfirmDialog;

    /**
     * Stops the countdown. Statuses 2 and 3 reuse the delete dialog; any other status opens
     * JudgeActivity with the trip id and the supplier id. The trip id goes through toString, while
     * the supplier id is cast, so it must already be a String or a ClassCastException is thrown.
     */
    @OnClick(R.id.text_cancel)
    public void clickCancel(){
        timer.cancel();
        if (orderStatus.equals("2")||orderStatus.equals("3")){
            deleteOrder();
        }else {
            Intent intent = new Intent(context, JudgeActivity.class);
            intent.putExtra("triplineId",tripLine.get("id").toString());
            intent.putExtra("supplierId",(String) manager.get("id"));
            startActivity(intent);
        }
    }

    @OnClick(R.id.text_chat_with_he)
    public void chatWithManager(){
        // The private chat with the supplier's id and name starts only when a RongIM instance is
        // returned.
        if (RongIM.getInstance() != null)
            RongIM.getInstance().startPrivateChat(context, (String) manager.get("id"), (String) manager.get("name"));
    }

    @Override
    protected void onDestroy() {
        // the countdown goes with the screen, also when it is left without a tap
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Seconds left to pay. initViewsAndEvents writes it, and only the handler decrements it, on
     * the main thread.
     */
    private int reminderTime = 0;
    /**
     * A java.util.Timer cannot schedule again after cancel, so each instance of this screen counts
     * down at most once.
     */
    Timer timer = new Timer();
    /**
     * Runs on the Timer's own thread, so it touches no views and only sends message 1 to handler.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);

        }
    };
    /**
     * Built during field initialization on the main thread, so handleMessage runs there and may
     * update textPayTime. Each message 1 takes one second off and redraws the text with the same
     * minutes/seconds split used at start.
     */
    Handler handler = new Handler(){
        @Override

        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    reminderTime --;
                    textPayTime.setText("支付剩余时间："+reminderTime/60+"分"+reminderTime%60+"秒");
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
