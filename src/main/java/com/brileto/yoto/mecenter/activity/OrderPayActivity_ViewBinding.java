/*
 * Connects OrderPayActivity's annotated fields to the views in its layout and routes clicks on the
 * four buttons to alipayClick, wechatClick, upacpClick and clickPay. The one-argument constructor
 * searches from the window's decor view, so the activity's content must already be set. Each
 * lookup throws if the id is missing or the view has the wrong type, and the error names the
 * field. unbind reverses all of this and may run only once.
 */
package com.brileto.yoto.mecenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so it can clear the activity's fields; null afterwards marks the binding as
   * released.
   */
  private OrderPayActivity target;

  /**
   * The raw button views are kept so unbind can remove their click listeners.
   */
  private View viewAlipay;
  private View viewWechat;
  private View viewUpacp;
  private View viewPay;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one call; the description string appears in the
    // error if either step fails.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
    target.textPay = Utils.findRequiredViewAsType(source, R.id.text_pay, "field 'textPay'", TextView.class);
    target.textReminder = Utils.findRequiredViewAsType(source, R.id.text_reminder, "field 'textReminder'", TextView.class);
    target.imageDivider = Utils.findRequiredViewAsType(source, R.id.image_divider, "field 'imageDivider'", ImageView.class);
    target.textPayMethodLabel = Utils.findRequiredViewAsType(source, R.id.text_pay_method_label, "field 'textPayMethodLabel'", TextView.class);
    target.imageAlipayPay = Utils.findRequiredViewAsType(source, R.id.image_alipay_pay, "field 'imageAlipayPay'", ImageView.class);
    // Clickable buttons are found and cast in two steps so the raw view can be kept for removing
    // the listener later. The description names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.button_alipay, "field 'buttonAlipay' and method 'alipayClick'");
    target.buttonAlipay = Utils.castView(view, R.id.button_alipay, "field 'buttonAlipay'", Button.class);
    viewAlipay = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so rapid repeat taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alipayClick();
      }
    });
    target.imageWechatPay = Utils.findRequiredViewAsType(source, R.id.image_wechat_pay, "field 'imageWechatPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_wechat, "field 'buttonWechat' and method 'wechatClick'");
    target.buttonWechat = Utils.castView(view, R.id.button_wechat, "field 'buttonWechat'", Button.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatClick();
      }
    });
    target.imageUpacpPay = Utils.findRequiredViewAsType(source, R.id.image_upacp_pay, "field 'imageUpacpPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_upacp, "field 'buttonUpacp' and method 'upacpClick'");
    target.buttonUpacp = Utils.castView(view, R.id.button_upacp, "field 'buttonUpacp'", Button.class);
    viewUpacp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upacpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_pay, "field 'buttonPay' and method 'clickPay'");
    target.buttonPay = Utils.castView(view, R.id.button_pay, "field 'buttonPay'", Button.class);
    viewPay = view;
    // Debouncing on the pay button keeps a double tap from sending two orderPay requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    // A second call fails at once instead of working on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views of a layout that is no longer
    // bound.
    target.titleLayout = null;
    target.textPay = null;
    target.textReminder = null;
    target.imageDivider = null;
    target.textPayMethodLabel = null;
    target.imageAlipayPay = null;
    target.buttonAlipay = null;
    target.imageWechatPay = null;
    target.buttonWechat = null;
    target.imageUpacpPay = null;
    target.buttonUpacp = null;
    target.buttonPay = null;

    // Listeners are removed before the stored views are released, because each anonymous listener
    // holds the activity through its captured target.
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewUpacp.setOnClickListener(null);
    viewUpacp = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
