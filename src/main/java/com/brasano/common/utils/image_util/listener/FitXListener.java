/*
 * Glide request listener that, once a bitmap arrives, switches the view to FIT_CENTER with
 * adjusted bounds. It then sets the view's height so the bitmap fills the view's current width at
 * its own aspect ratio.
 */
package com.brasano.common.utils.image_util.listener;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class FitXListener implements RequestListener<Object, Bitmap> {
    ImageView imageView;
    public FitXListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        if(imageView == null){
            return false;
        }
        if(imageView.getScaleType() != ImageView.ScaleType.FIT_CENTER){
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        if(!imageView.getAdjustViewBounds()){
            imageView.setAdjustViewBounds(true);
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        int width = imageView.getWidth();
        float scaleWidth = (float)width / (float)resource.getWidth();
        // Example: a 1080-pixel-wide view and a 540x300 bitmap give scaleWidth 2.0 and height 600;
        // the cast drops any fraction.
        int height = (int)(resource.getHeight() * scaleWidth);

       layoutParams.height = height;
       imageView.setLayoutParams(layoutParams);
       // The max sizes cap adjustViewBounds at the computed width and height.
       imageView.setMaxWidth(width);
       imageView.setMaxHeight(height);
       // Returning false lets Glide still put the bitmap into the target.
       return false;
    }

    @Override
    public boolean onException(Exception e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        return false;
    }
}
