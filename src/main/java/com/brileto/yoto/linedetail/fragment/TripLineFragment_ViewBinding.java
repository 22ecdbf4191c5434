/*
 * Wires TripLineFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it to the field's type and assigns it, then attaches debounced click listeners that
 * call clickUnsubscribe and the three section toggles. unbind undoes this by clearing the fields
 * and detaching those listeners, and it may run only once for each binding.
 */
package com.brileto.yoto.linedetail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.MyRatingBar;
import com.brileto.yoto.view.RoundImageView;
import com.youth.banner.Banner;

/**
 * Keeps the target and the four clicked views so that unbind can remove exactly the listeners set
 * here.
 */
public class TripLineFragment_ViewBinding implements Unbinder {
  private TripLineFragment target;

  /**
   * This and the next three fields hold the views that received listeners; the fragment itself has
   * no reference to them.
   */
  private View view2131755499;

  private View view2131755935;

  private View view2131755938;

  private View view2131755941;

  @UiThread
  public TripLineFragment_ViewBinding(final TripLineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an error naming the field if the id is missing from the layout
    // or the view has a different type, so the layout and the fields must stay in step.
    target.bannerPics = Utils.findRequiredViewAsType(source, R.id.banner_pics, "field 'bannerPics'", Banner.class);
    target.imageDefaultImage = Utils.findRequiredViewAsType(source, R.id.image_default_image, "field 'imageDefaultImage'", ImageView.class);
    target.textPay = Utils.findRequiredViewAsType(source, R.id.text_pay, "field 'textPay'", TextView.class);
    // text_unsubscribe is both a field and a click target, so it is found once, cast for the field
    // and reused for the listener; the description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.text_unsubscribe, "field 'textUnsubscribe' and method 'clickUnsubscribe'");
    target.textUnsubscribe = Utils.castView(view, R.id.text_unsubscribe, "field 'textUnsubscribe'", TextView.class);
    view2131755499 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls clickUnsubscribe only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUnsubscribe();
      }
    });
    target.textLineDescripe = Utils.findRequiredViewAsType(source, R.id.text_line_descripe, "field 'textLineDescripe'", TextView.class);
    target.imageManager = Utils.findRequiredViewAsType(source, R.id.image_manager, "field 'imageManager'", RoundImageView.class);
    target.textManagerName = Utils.findRequiredViewAsType(source, R.id.text_manager_name, "field 'textManagerName'", TextView.class);
    target.ratingStarManager = Utils.findRequiredViewAsType(source, R.id.rating_star_manager, "field 'ratingStarManager'", MyRatingBar.class);
    target.textStartDay = Utils.findRequiredViewAsType(source, R.id.text_start_day, "field 'textStartDay'", TextView.class);
    target.textDayNumber = Utils.findRequiredViewAsType(source, R.id.text_day_number, "field 'textDayNumber'", TextView.class);
    target.textPrepareDayNumber = Utils.findRequiredViewAsType(source, R.id.text_prepare_day_number, "field 'textPrepareDayNumber'", TextView.class);
    target.textLikeNumber = Utils.findRequiredViewAsType(source, R.id.text_like_number, "field 'textLikeNumber'", TextView.class);
    target.textPointMumber = Utils.findRequiredViewAsType(source, R.id.text_point_mumber, "field 'textPointMumber'", TextView.class);
    target.textFoodNumber = Utils.findRequiredViewAsType(source, R.id.text_food_number, "field 'textFoodNumber'", TextView.class);
    target.textShoppingNumber = Utils.findRequiredViewAsType(source, R.id.text_shopping_number, "field 'textShoppingNumber'", TextView.class);
    target.textLineGood = Utils.findRequiredViewAsType(source, R.id.text_line_good, "field 'textLineGood'", TextView.class);
    target.imageSpreadPay = Utils.findRequiredViewAsType(source, R.id.image_spread_pay, "field 'imageSpreadPay'", ImageView.class);
    target.imageSpreadAttention = Utils.findRequiredViewAsType(source, R.id.image_spread_attention, "field 'imageSpreadAttention'", ImageView.class);
    target.liProcedurd = Utils.findRequiredViewAsType(source, R.id.li_procedurd, "field 'liProcedurd'", LinearLayout.class);
    target.liPay = Utils.findRequiredViewAsType(source, R.id.li_pay, "field 'liPay'", LinearLayout.class);
    target.textAttention = Utils.findRequiredViewAsType(source, R.id.text_attention, "field 'textAttention'", TextView.class);
    target.imageSpreadProcedure = Utils.findRequiredViewAsType(source, R.id.image_spread_procedure, "field 'imageSpreadProcedure'", ImageView.class);
    // The three section headers are click targets only and have no fragment field, so they are
    // found with findRequiredView and kept only in this class.
    view = Utils.findRequiredView(source, R.id.re_spread_procedure, "method 'spreadProcedure'");
    view2131755935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spreadProcedure();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_spread_pay, "method 'spreadPay'");
    view2131755938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spreadPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.re_spread_attention, "method 'spreadAttention'");
    view2131755941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spreadAttention();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TripLineFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running again on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After the fields are nulled, the fragment no longer keeps its views alive, and any setData
    // call or toggle click from then on would reach null fields.
    target.bannerPics = null;
    target.imageDefaultImage = null;
    target.textPay = null;
    target.textUnsubscribe = null;
    target.textLineDescripe = null;
    target.imageManager = null;
    target.textManagerName = null;
    target.ratingStarManager = null;
    target.textStartDay = null;
    target.textDayNumber = null;
    target.textPrepareDayNumber = null;
    target.textLikeNumber = null;
    target.textPointMumber = null;
    target.textFoodNumber = null;
    target.textShoppingNumber = null;
    target.textLineGood = null;
    target.imageSpreadPay = null;
    target.imageSpreadAttention = null;
    target.liProcedurd = null;
    target.liPay = null;
    target.textAttention = null;
    target.imageSpreadProcedure = null;

    // Removing the listeners from the saved views stops those views from reaching the fragment
    // through their callbacks.
    view2131755499.setOnClickListener(null);
    view2131755499 = null;
    view2131755935.setOnClickListener(null);
    view2131755935 = null;
    view2131755938.setOnClickListener(null);
    view2131755938 = null;
    view2131755941.setOnClickListener(null);
    view2131755941 = null;
  }
}
