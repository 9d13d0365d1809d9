/*
 * Glide target that shows a loaded drawable as a view's background rather than its image. Below
 * API 16 (JELLY_BEAN) nothing is set, because View.setBackground exists only from that level.
 */
package com.brasano.common.utils.image_util;

import android.os.Build;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;

final class ViewBackgroundTarget extends ViewTarget<View, GlideDrawable> {
    @Override
    public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> anim) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable.getCurrent());
        }
    }

    protected ViewBackgroundTarget(View view) {
        super(view);
    }
}
