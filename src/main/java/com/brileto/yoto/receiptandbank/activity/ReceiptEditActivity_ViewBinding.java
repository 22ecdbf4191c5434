/*
 * Binds a ReceiptEditActivity's layout views to that activity's fields and sends clicks on five of
 * them to its onViewClicked(View). The constructor looks up each id under the source view and
 * stores the result in the target's field. Utils fails if a required view is missing or has the
 * wrong type. The five clickable views are also kept here so unbind can remove their listeners.
 * unbind works once; after it the target's bound fields are null and the listeners are gone.
 */
package com.brileto.yoto.receiptandbank.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.CustomerToolbar;

public class ReceiptEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where null marks the bindings as cleared, so a second unbind throws.
   */
  private ReceiptEditActivity target;

  /**
   * The clickable views are kept here rather than read back from the target, because unbind nulls
   * the target's fields before it removes the listeners.
   */
  private View view2131755345;

  private View view2131755344;

  private View view2131755820;

  private View view2131755819;

  private View view2131755342;

  @UiThread
  public ReceiptEditActivity_ViewBinding(ReceiptEditActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptEditActivity_ViewBinding(final ReceiptEditActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", CustomerToolbar.class);
    // A clickable view is fetched once as a plain View and then cast, so the same instance is
    // stored in the field, kept for unbind and given the listener; the quoted text only appears in
    // the error if the lookup fails.
    view = Utils.findRequiredView(source, R.id.tijiao_id, "field 'tijiaoId' and method 'onViewClicked'");
    target.tijiaoId = Utils.castView(view, R.id.tijiao_id, "field 'tijiaoId'", Button.class);
    view2131755345 = view;
    // The debouncing listener ignores taps that arrive before the previous one is dispatched, so a
    // quick double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same onViewClicked, which has to tell them apart by
        // the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inv_shuoming, "field 'invShuoming' and method 'onViewClicked'");
    target.invShuoming = Utils.castView(view, R.id.inv_shuoming, "field 'invShuoming'", TextView.class);
    view2131755344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inv_shuoming_delect, "field 'invShuomingDelect' and method 'onViewClicked'");
    target.invShuomingDelect = Utils.castView(view, R.id.inv_shuoming_delect, "field 'invShuomingDelect'", ImageView.class);
    view2131755820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only as a field, with no click handling.
    target.invShuomingId1 = Utils.findRequiredViewAsType(source, R.id.inv_shuoming_id1, "field 'invShuomingId1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_inv_shuoming, "field 'layoutInvShuoming' and method 'onViewClicked'");
    target.layoutInvShuoming = Utils.castView(view, R.id.layout_inv_shuoming, "field 'layoutInvShuoming'", RelativeLayout.class);
    view2131755819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seven text fields below are bound without listeners; the activity reads or fills them
    // directly.
    target.taitou = Utils.findRequiredViewAsType(source, R.id.taitou, "field 'taitou'", EditText.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.shoujianren = Utils.findRequiredViewAsType(source, R.id.shoujianren, "field 'shoujianren'", EditText.class);
    target.xiangxidizhi = Utils.findRequiredViewAsType(source, R.id.xiangxidizhi, "field 'xiangxidizhi'", EditText.class);
    target.lianxidianhua = Utils.findRequiredViewAsType(source, R.id.lianxidianhua, "field 'lianxidianhua'", EditText.class);
    target.fapiaojiner = Utils.findRequiredViewAsType(source, R.id.fapiaojiner, "field 'fapiaojiner'", EditText.class);
    target.taxpayerNumber = Utils.findRequiredViewAsType(source, R.id.text_taxpayer_identity_number, "field 'taxpayerNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_address, "field 'textChoseAddress' and method 'onViewClicked'");
    target.textChoseAddress = Utils.castView(view, R.id.text_address, "field 'textChoseAddress'", TextView.class);
    view2131755342 = view;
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
    ReceiptEditActivity target = this.target;
    // Guards against a double unbind, since by then the target and the stored views are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tijiaoId = null;
    target.invShuoming = null;
    target.invShuomingDelect = null;
    target.invShuomingId1 = null;
    target.layoutInvShuoming = null;
    target.taitou = null;
    target.editText = null;
    target.shoujianren = null;
    target.xiangxidizhi = null;
    target.lianxidianhua = null;
    target.fapiaojiner = null;
    target.taxpayerNumber = null;
    target.textChoseAddress = null;

    // Each listener is removed through this binding's own reference and then dropped, so neither
    // the view nor the listener keeps the activity reachable.
    view2131755345.setOnClickListener(null);
    view2131755345 = null;
    view2131755344.setOnClickListener(null);
    view2131755344 = null;
    view2131755820.setOnClickListener(null);
    view2131755820 = null;
    view2131755819.setOnClickListener(null);
    view2131755819 = null;
    view2131755342.setOnClickListener(null);
    view2131755342 = null;
  }
}
