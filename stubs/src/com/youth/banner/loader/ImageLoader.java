// Stand-in for youth Banner's ImageLoader (com.youth.banner): the app's subclass puts one banner
// image (a URL, a path or a resource id) into the page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
