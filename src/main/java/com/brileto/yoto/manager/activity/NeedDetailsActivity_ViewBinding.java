/*
 * Connects a NeedDetailsActivity to the views of its layout. The constructors look up each
 * required view by id under the given root, cast it to the declared type and store it in the
 * matching activity field. They also send clicks on the grab button to clickGrabButton. unbind
 * undoes this only once: it nulls every bound field and removes the button's listener, and a
 * second call throws IllegalStateException. The quoted strings name the field, and for the button
 * also the method, so a failed lookup can report which binding it was.
 */
package com.brileto.yoto.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;
import com.brileto.yoto.view.RoundImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NeedDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null here means unbind has already run.
   */
  private NeedDetailsActivity target;

  /**
   * Keeps the grab button view so unbind can still detach its click listener after the activity's
   * btnGrabOrder field has been nulled.
   */
  private View view2131755474;

  @UiThread
  public NeedDetailsActivity_ViewBinding(NeedDetailsActivity target) {
    // Searches the whole window hierarchy from the decor view. The activity's content must already
    // be set, or the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeedDetailsActivity_ViewBinding(final NeedDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
    // The button is fetched as a plain View first because it serves both the btnGrabOrder field
    // and the click binding. The cast to Button follows.
    view = Utils.findRequiredView(source, R.id.btn_grab_order, "field 'btnGrabOrder' and method 'clickGrabButton'");
    target.btnGrabOrder = Utils.castView(view, R.id.btn_grab_order, "field 'btnGrabOrder'", Button.class);
    view2131755474 = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a fast
    // double tap reaches clickGrabButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGrabButton();
      }
    });
    target.imageMangagerPhoto = Utils.findRequiredViewAsType(source, R.id.image_mangager_photo, "field 'imageMangagerPhoto'", RoundImageView.class);
    target.textManagerName = Utils.findRequiredViewAsType(source, R.id.text_manager_name, "field 'textManagerName'", TextView.class);
    target.itemPublishTime = Utils.findRequiredViewAsType(source, R.id.item_publish_time, "field 'itemPublishTime'", TextView.class);
    target.textStartCity = Utils.findRequiredViewAsType(source, R.id.text_start_city, "field 'textStartCity'", TextView.class);
    target.flowArriveCities = Utils.findRequiredViewAsType(source, R.id.flow_arrive_city, "field 'flowArriveCities'", TagFlowLayout.class);
    target.textPeopleNumber = Utils.findRequiredViewAsType(source, R.id.text_people_number, "field 'textPeopleNumber'", TextView.class);
    target.textTransType = Utils.findRequiredViewAsType(source, R.id.text_trans_type, "field 'textTransType'", TextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    target.textMark = Utils.findRequiredViewAsType(source, R.id.text_mark, "field 'textMark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedDetailsActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.btnGrabOrder = null;
    target.imageMangagerPhoto = null;
    target.textManagerName = null;
    target.itemPublishTime = null;
    target.textStartCity = null;
    target.flowArriveCities = null;
    target.textPeopleNumber = null;
    target.textTransType = null;
    target.textPrice = null;
    target.textTime = null;
    target.textMark = null;

    // Removing the listener stops the button from keeping the anonymous listener, and through it
    // the activity, reachable.
    view2131755474.setOnClickListener(null);
    view2131755474 = null;
  }
}
