/*
 * Plays the scale_open animation on a view and keeps the view in its final animated state.
 */
package com.brileto.yoto.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.brileto.yoto.R;

public class AnimationUtil {
     public static void open(View view, Context context){
         Animation setAnimation= AnimationUtils.loadAnimation(context, R.anim.scale_open);
         // Any running animation is cleared first, and fill-after holds the final frame instead of
         // snapping back.
         view.clearAnimation();
         setAnimation.setFillAfter(true);
         view.startAnimation(setAnimation);
     }
}
