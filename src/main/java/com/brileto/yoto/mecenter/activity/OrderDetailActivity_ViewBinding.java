/*
 * Connects an OrderDetailActivity to its layout. The source-view constructor finds each bound view
 * by id, casts it to the field's declared type and stores it in the activity. Three of those views
 * also get debouncing click listeners that call chatWithManager, clickPay and clickCancel. Those
 * three views are kept in this object's fields so that unbind can remove their listeners after it
 * nulls every activity field. A lookup throws when its id is missing or the view has another type,
 * and a second call to unbind throws because target is already null.
 */
package com.brileto.yoto.mecenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.view.RoundImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. Once unbind sets it to null, later unbind calls are rejected.
   */
  private OrderDetailActivity target;

  /**
   * These three fields hold the clickable views, one per listener, so unbind can reach them after
   * the activity's own fields are cleared; the names are used as they stand.
   */
  private View view2131755489;

  private View view2131755503;

  private View view2131755507;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searching from the decor view needs the activity's content view to be set already; otherwise
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The requested class is checked against the view that was actually found, so a layout that
    // uses a different view type for an id fails here rather than at first use.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
    target.imageManagerPhoto = Utils.findRequiredViewAsType(source, R.id.image_manager_photo, "field 'imageManagerPhoto'", RoundImageView.class);
    target.textManagerName = Utils.findRequiredViewAsType(source, R.id.text_manager_name, "field 'textManagerName'", TextView.class);
    target.imagePoint = Utils.findRequiredViewAsType(source, R.id.image_point, "field 'imagePoint'", ImageView.class);
    target.textManagerAddress = Utils.findRequiredViewAsType(source, R.id.text_manager_address, "field 'textManagerAddress'", TextView.class);
    target.reAddress = Utils.findRequiredViewAsType(source, R.id.re_address, "field 'reAddress'", RelativeLayout.class);
    // A view that both fills a field and takes clicks is fetched as a plain View and then cast, so
    // the stored field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.text_chat_with_he, "field 'textChatWithHe' and method 'chatWithManager'");
    target.textChatWithHe = Utils.castView(view, R.id.text_chat_with_he, "field 'textChatWithHe'", TextView.class);
    view2131755489 = view;
    // The debouncing listener ignores clicks until its reset has been posted back to the main
    // thread, so a quick double tap opens only one chat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chatWithManager();
      }
    });
    target.divider1 = Utils.findRequiredViewAsType(source, R.id.divider1, "field 'divider1'", ImageView.class);
    target.textOrderMesLabel = Utils.findRequiredViewAsType(source, R.id.text_order_mes_label, "field 'textOrderMesLabel'", TextView.class);
    target.textOrderCodeLabel = Utils.findRequiredViewAsType(source, R.id.text_order_code_label, "field 'textOrderCodeLabel'", TextView.class);
    target.textOrderCode = Utils.findRequiredViewAsType(source, R.id.text_order_code, "field 'textOrderCode'", TextView.class);
    target.textOrderPriceLabel = Utils.findRequiredViewAsType(source, R.id.text_order_price_label, "field 'textOrderPriceLabel'", TextView.class);
    target.textOrderPrice = Utils.findRequiredViewAsType(source, R.id.text_order_price, "field 'textOrderPrice'", TextView.class);
    target.textOrderTimeLabel = Utils.findRequiredViewAsType(source, R.id.text_order_time_label, "field 'textOrderTimeLabel'", TextView.class);
    target.textOrderTime = Utils.findRequiredViewAsType(source, R.id.text_order_time, "field 'textOrderTime'", TextView.class);
    target.textOrderStatusLabel = Utils.findRequiredViewAsType(source, R.id.text_order_status_label, "field 'textOrderStatusLabel'", TextView.class);
    target.textOrderStatus = Utils.findRequiredViewAsType(source, R.id.text_order_status, "field 'textOrderStatus'", TextView.class);
    target.divider2 = Utils.findRequiredViewAsType(source, R.id.divider2, "field 'divider2'", ImageView.class);
    target.textUnsubscribe = Utils.findRequiredViewAsType(source, R.id.text_unsubscribe, "field 'textUnsubscribe'", TextView.class);
    target.textPolicy1 = Utils.findRequiredViewAsType(source, R.id.text_policy1, "field 'textPolicy1'", TextView.class);
    // This view's clicks go to clickPay, whose result depends on the order status that the
    // activity has already read.
    view = Utils.findRequiredView(source, R.id.text_action, "field 'textAction' and method 'clickPay'");
    target.textAction = Utils.castView(view, R.id.text_action, "field 'textAction'", TextView.class);
    view2131755503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay();
      }
    });
    target.textPayTime = Utils.findRequiredViewAsType(source, R.id.text_pay_time, "field 'textPayTime'", TextView.class);
    target.rePayTime = Utils.findRequiredViewAsType(source, R.id.re_pay_time, "field 'rePayTime'", RelativeLayout.class);
    target.probarLine = Utils.findRequiredViewAsType(source, R.id.probar_line, "field 'probarLine'", ProgressBar.class);
    target.textLinePersent = Utils.findRequiredViewAsType(source, R.id.text_line_persent, "field 'textLinePersent'", TextView.class);
    // Clicks here go to clickCancel; its label and effect are set by the activity according to the
    // status code.
    view = Utils.findRequiredView(source, R.id.text_cancel, "field 'textCancel' and method 'clickCancel'");
    target.textCancel = Utils.castView(view, R.id.text_cancel, "field 'textCancel'", TextView.class);
    view2131755507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    target.reLineProgress = Utils.findRequiredViewAsType(source, R.id.re_line_progress, "field 'reLineProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Copying target into a local and checking it first makes a repeated unbind fail before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all 27 view fields drops the activity's references to the view tree, so the views
    // can be collected while the activity object survives.
    target.titleLayout = null;
    target.imageManagerPhoto = null;
    target.textManagerName = null;
    target.imagePoint = null;
    target.textManagerAddress = null;
    target.reAddress = null;
    target.textChatWithHe = null;
    target.divider1 = null;
    target.textOrderMesLabel = null;
    target.textOrderCodeLabel = null;
    target.textOrderCode = null;
    target.textOrderPriceLabel = null;
    target.textOrderPrice = null;
    target.textOrderTimeLabel = null;
    target.textOrderTime = null;
    target.textOrderStatusLabel = null;
    target.textOrderStatus = null;
    target.divider2 = null;
    target.textUnsubscribe = null;
    target.textPolicy1 = null;
    target.textAction = null;
    target.textPayTime = null;
    target.rePayTime = null;
    target.probarLine = null;
    target.textLinePersent = null;
    target.textCancel = null;
    target.reLineProgress = null;

    // The listeners are removed last because each one holds target; once they are gone, the views
    // no longer keep the activity reachable.
    view2131755489.setOnClickListener(null);
    view2131755489 = null;
    view2131755503.setOnClickListener(null);
    view2131755503 = null;
    view2131755507.setOnClickListener(null);
    view2131755507 = null;
  }
}
