/*
 * Glide request listener that sets the view to FIT_XY when the bitmap is ready. It then gives the
 * view the height that keeps the bitmap's aspect ratio across the width inside its padding.
 */
package com.brasano.common.utils.image_util.listener;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class FitXYListener implements RequestListener<Object, Bitmap> {
    ImageView imageView;

    public FitXYListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        if(imageView==null){
            return false;
        }
        if(imageView.getScaleType() != ImageView.ScaleType.FIT_XY){
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Example: width 1000 with 20 padding on each side gives vw 960; a 480x320 bitmap then
        // gives scale 2.0, vh 640, and a height of 680 with 20 top and bottom padding.
        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float scale = vw / (float)resource.getWidth();
        int vh = Math.round(scale * resource.getHeight());
        layoutParams.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
        imageView.setLayoutParams(layoutParams);
        return false;
    }

    @Override
    public boolean onException(Exception e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
