/*
 * Connects EditPrepareMoneyActivity to its layout by assigning each view found by id to the
 * activity's fields. It also routes clicks on three add buttons and a close button to the matching
 * activity methods. It keeps its own reference to every clickable view so unbind can remove the
 * listeners after the activity's fields are nulled. unbind may be called once; a second call
 * throws.
 */
package com.brileto.yoto.publishtripline.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class EditPrepareMoneyActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared and is the state unbind checks for.
   */
  private EditPrepareMoneyActivity target;

  private View textAddHotelView;

  private View textAddTransView;

  private View textAddOtherView;

  /**
   * Kept only so its listener can be removed, because btn_close has no matching field on the
   * activity.
   */
  private View btnCloseView;

  @UiThread
  public EditPrepareMoneyActivity_ViewBinding(EditPrepareMoneyActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPrepareMoneyActivity_ViewBinding(final EditPrepareMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
    target.imageSpreadHotel = Utils.findRequiredViewAsType(source, R.id.image_spread_hotel, "field 'imageSpreadHotel'", ImageView.class);
    // Looked up once as a plain View so one instance becomes both the typed field and the saved
    // click source.
    view = Utils.findRequiredView(source, R.id.text_add_hotel, "field 'textAddHotel' and method 'addHotelItem'");
    target.textAddHotel = Utils.castView(view, R.id.text_add_hotel, "field 'textAddHotel'", TextView.class);
    textAddHotelView = view;
    // Each debouncing listener ignores repeat clicks while an earlier click is still being
    // handled, so a double tap does not add two rows at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addHotelItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_add_trans, "field 'textAddTrans' and method 'addTransItem'");
    target.textAddTrans = Utils.castView(view, R.id.text_add_trans, "field 'textAddTrans'", TextView.class);
    textAddTransView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTransItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_add_other, "field 'textAddOther' and method 'addOtherItem'");
    target.textAddOther = Utils.castView(view, R.id.text_add_other, "field 'textAddOther'", TextView.class);
    textAddOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOtherItem();
      }
    });
    target.recyHotel = Utils.findRequiredViewAsType(source, R.id.recy_hotel, "field 'recyHotel'", RecyclerView.class);
    target.recyTrans = Utils.findRequiredViewAsType(source, R.id.recy_trans, "field 'recyTrans'", RecyclerView.class);
    target.recyOther = Utils.findRequiredViewAsType(source, R.id.recy_other, "field 'recyOther'", RecyclerView.class);
    // The description names only the method, since no field receives this view and a missing id
    // fails with that text.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPrepareMoneyActivity target = this.target;
    // Throwing here stops a second unbind from dereferencing the click-source views that the first
    // unbind already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.imageSpreadHotel = null;
    target.textAddHotel = null;
    target.textAddTrans = null;
    target.textAddOther = null;
    target.recyHotel = null;
    target.recyTrans = null;
    target.recyOther = null;

    // The listeners capture the activity, so clearing them keeps the views from holding the
    // activity after unbinding.
    textAddHotelView.setOnClickListener(null);
    textAddHotelView = null;
    textAddTransView.setOnClickListener(null);
    textAddTransView = null;
    textAddOtherView.setOnClickListener(null);
    textAddOtherView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
