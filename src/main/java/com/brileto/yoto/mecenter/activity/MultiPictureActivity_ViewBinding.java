/*
 * Binds MultiPictureActivity's toolbar, image switcher and root layout fields to their views by
 * id, looking them up in the activity's decor view unless a source view is given;
 * findRequiredViewAsType throws when a view is missing or of the wrong type. unbind nulls the
 * stored target and the three fields.
 */
package com.brileto.yoto.mecenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brileto.yoto.R;
import com.brileto.yoto.mainpage.view.WhiteToolbar;

public class MultiPictureActivity_ViewBinding implements Unbinder {
  private MultiPictureActivity target;

  @UiThread
  public MultiPictureActivity_ViewBinding(MultiPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiPictureActivity_ViewBinding(MultiPictureActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", WhiteToolbar.class);
    target.imagePic = Utils.findRequiredViewAsType(source, R.id.image_pic, "field 'imagePic'", ImageSwitcher.class);
    target.activityPicture = Utils.findRequiredViewAsType(source, R.id.activity_picture, "field 'activityPicture'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiPictureActivity target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.imagePic = null;
    target.activityPicture = null;
  }
}
