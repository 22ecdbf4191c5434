/*
 * Attaches DepositPayActivity's toolbar, amount text, three payment CheckBoxes and pay Button to
 * its fields, and sends clicks on the CheckBoxes and the Button to target.onViewClicked. The
 * constructor finds each required view under the given root, casts it and installs a debouncing
 * click listener. It keeps the clickable views in fields so that unbind can detach those listeners
 * and null every field it set.
 */
package com.brileto.yoto.creditaccount.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class DepositPayActivity_ViewBinding implements Unbinder {
  private DepositPayActivity target;

  /**
   * The clickable views are held here, apart from the target's fields, so unbind can still reach
   * them after it has nulled the target's fields.
   */
  private View zhifubaoChickView;

  private View weixinChickView;

  private View yinlianChickView;

  private View promptlyPayView;

  @UiThread
  public DepositPayActivity_ViewBinding(DepositPayActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositPayActivity_ViewBinding(final DepositPayActivity target, View source) {
    this.target = target;

    View view;
    target.deposittitle = Utils.findRequiredViewAsType(source, R.id.deposit_title_id, "field 'deposittitle'", WhiteToolbar.class);
    target.depositPayMoney = Utils.findRequiredViewAsType(source, R.id.deposit_pay_money, "field 'depositPayMoney'", TextView.class);
    // findRequiredView throws if the id is missing, and castView throws if the view is not a
    // CheckBox; the text passed in names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.zhifubao_chick, "field 'zhifubaoChick' and method 'onViewClicked'");
    target.zhifubaoChick = Utils.castView(view, R.id.zhifubao_chick, "field 'zhifubaoChick'", CheckBox.class);
    zhifubaoChickView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once. All four views share that handler, which tells them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_chick, "field 'weixinChick' and method 'onViewClicked'");
    target.weixinChick = Utils.castView(view, R.id.weixin_chick, "field 'weixinChick'", CheckBox.class);
    weixinChickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yinlian_chick, "field 'yinlianChick' and method 'onViewClicked'");
    target.yinlianChick = Utils.castView(view, R.id.yinlian_chick, "field 'yinlianChick'", CheckBox.class);
    yinlianChickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.promptlyPay, "field 'promptlyPay' and method 'onViewClicked'");
    target.promptlyPay = Utils.castView(view, R.id.promptlyPay, "field 'promptlyPay'", Button.class);
    promptlyPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deposittitle = null;
    target.depositPayMoney = null;
    target.zhifubaoChick = null;
    target.weixinChick = null;
    target.yinlianChick = null;
    target.promptlyPay = null;

    // Removing the listeners releases the anonymous classes that hold target. The views must still
    // be non-null here, which the once-only check above ensures.
    zhifubaoChickView.setOnClickListener(null);
    zhifubaoChickView = null;
    weixinChickView.setOnClickListener(null);
    weixinChickView = null;
    yinlianChickView.setOnClickListener(null);
    yinlianChickView = null;
    promptlyPayView.setOnClickListener(null);
    promptlyPayView = null;
  }
}
