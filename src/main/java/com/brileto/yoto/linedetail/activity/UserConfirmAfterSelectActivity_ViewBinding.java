/*
 * Connects UserConfirmAfterSelectActivity's bound fields and click handlers to views under a root
 * view, and releases them in unbind. Twelve target fields receive views. Four ids get debouncing
 * listeners that forward to clickTransparentBack, onClickMoneySpread, addOrder and
 * onClickCallManager. button_action and text_call_manager are looked up only to attach listeners,
 * so no field is set for them. unbind must run once after the constructor, and a second call
 * throws.
 */
package com.brileto.yoto.linedetail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class UserConfirmAfterSelectActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, and that is how a repeated unbind is
   * detected.
   */
  private UserConfirmAfterSelectActivity target;

  /**
   * References to the four views with listeners, kept so unbind can detach the listeners without
   * going through the target.
   */
  private View imageTransBackView;
  private View textSpreadView;
  private View buttonActionView;
  private View textCallManagerView;

  @UiThread
  public UserConfirmAfterSelectActivity_ViewBinding(UserConfirmAfterSelectActivity target) {
    // Searches the whole window layout, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws with the
   * description string, so the layout must contain all of these ids.
   */
  @UiThread
  public UserConfirmAfterSelectActivity_ViewBinding(final UserConfirmAfterSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
    target.imagePic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'imagePic'", ImageView.class);
    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
    target.textPay = Utils.findRequiredViewAsType(source, R.id.text_pay, "field 'textPay'", TextView.class);
    target.editConncetor = Utils.findRequiredViewAsType(source, R.id.edit_conncetor, "field 'editConncetor'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    // image_trans_back fills a field and also gets a listener, so it is found untyped first and
    // then cast.
    view = Utils.findRequiredView(source, R.id.image_trans_back, "field 'imageTransBack' and method 'clickTransparentBack'");
    target.imageTransBack = Utils.castView(view, R.id.image_trans_back, "field 'imageTransBack'", ImageView.class);
    imageTransBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickTransparentBack();
      }
    });
    target.liBill = Utils.findRequiredViewAsType(source, R.id.re_bill, "field 'liBill'", LinearLayout.class);
    target.textPrepareMoney = Utils.findRequiredViewAsType(source, R.id.text_prepare_money, "field 'textPrepareMoney'", TextView.class);
    target.textAfterStartMoney = Utils.findRequiredViewAsType(source, R.id.text_after_start_money, "field 'textAfterStartMoney'", TextView.class);
    target.textMoney = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'textMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_spread_money_detail, "field 'textSpread' and method 'onClickMoneySpread'");
    target.textSpread = Utils.castView(view, R.id.text_spread_money_detail, "field 'textSpread'", TextView.class);
    textSpreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickMoneySpread();
      }
    });
    // This view only needs a listener, so no cast is done and only the saved reference keeps it.
    view = Utils.findRequiredView(source, R.id.button_action, "method 'addOrder'");
    buttonActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addOrder();
      }
    });
    // text_call_manager is handled the same way: a listener only and no target field.
    view = Utils.findRequiredView(source, R.id.text_call_manager, "method 'onClickCallManager'");
    textCallManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickCallManager();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserConfirmAfterSelectActivity target = this.target;
    // Checked before anything is cleared, so a double unbind fails without touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here. button_action and text_call_manager have
    // no field and are not in this list.
    target.titleLayout = null;
    target.imagePic = null;
    target.textDescription = null;
    target.textPay = null;
    target.editConncetor = null;
    target.editPhone = null;
    target.imageTransBack = null;
    target.liBill = null;
    target.textPrepareMoney = null;
    target.textAfterStartMoney = null;
    target.textMoney = null;
    target.textSpread = null;

    // Detaching the listeners removes the path from these views back to the activity through the
    // anonymous classes.
    imageTransBackView.setOnClickListener(null);
    imageTransBackView = null;
    textSpreadView.setOnClickListener(null);
    textSpreadView = null;
    buttonActionView.setOnClickListener(null);
    buttonActionView = null;
    textCallManagerView.setOnClickListener(null);
    textCallManagerView = null;
  }
}
