/*
 * Binds the views of a supplier row holder to the ids in an inflated row layout and later clears
 * those references. The constructor looks up each id under the given source view and stores the
 * cast view in the holder's matching field. unbind nulls the same fields and drops its own
 * reference to the holder, so it can run only once per binding.
 */
package com.brileto.yoto.mecenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.view.RoundImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Each instance is tied to a single holder, and that holder's view fields are set and cleared only
 * through it.
 */
public class MyCollectedManagerAdapter$DefaultViewHolder_ViewBinding implements Unbinder {
  private MyCollectedManagerAdapter.DefaultViewHolder target;

  /**
   * Must run on the UI thread. Each lookup throws if the id is absent under source or the view has
   * another type, and the quoted field name goes into that error message. A layout missing any of
   * these ten ids therefore fails when the holder is created.
   */
  @UiThread
  public MyCollectedManagerAdapter$DefaultViewHolder_ViewBinding(MyCollectedManagerAdapter.DefaultViewHolder target, View source) {
    this.target = target;

    target.imageManagerPhoto = Utils.findRequiredViewAsType(source, R.id.image_manager_photo, "field 'imageManagerPhoto'", RoundImageView.class);
    target.textManagerName = Utils.findRequiredViewAsType(source, R.id.text_manager_name, "field 'textManagerName'", TextView.class);
    target.imageMapPoint = Utils.findRequiredViewAsType(source, R.id.image_map_point, "field 'imageMapPoint'", ImageView.class);
    target.textPlace = Utils.findRequiredViewAsType(source, R.id.text_place, "field 'textPlace'", TextView.class);
    target.textOrder = Utils.findRequiredViewAsType(source, R.id.text_order, "field 'textOrder'", TextView.class);
    target.textStar = Utils.findRequiredViewAsType(source, R.id.text_star, "field 'textStar'", TextView.class);
    target.textCollection = Utils.findRequiredViewAsType(source, R.id.text_collection, "field 'textCollection'", TextView.class);
    target.flowTags = Utils.findRequiredViewAsType(source, R.id.flow_tags, "field 'flowTags'", TagFlowLayout.class);
    target.liDeleteItem = Utils.findRequiredViewAsType(source, R.id.li_delete_item, "field 'liDeleteItem'", LinearLayout.class);
    target.reContentView = Utils.findRequiredViewAsType(source, R.id.re_content_view, "field 'reContentView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field before clearing makes a second call throw
    // instead of silently clearing an already cleared holder.
    MyCollectedManagerAdapter.DefaultViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageManagerPhoto = null;
    target.textManagerName = null;
    target.imageMapPoint = null;
    target.textPlace = null;
    target.textOrder = null;
    target.textStar = null;
    target.textCollection = null;
    target.flowTags = null;
    target.liDeleteItem = null;
    target.reContentView = null;
  }
}
