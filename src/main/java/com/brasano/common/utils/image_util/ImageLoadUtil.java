/*
 * Loads images into ImageView instances through Glide as bitmaps, showing a 30% size thumbnail
 * first and keeping the source data in the disk cache. Every display overload passes to
 * displayFull, where 0 for a placeholder or error resource means none. ImageType values add circle
 * or blur transformations, or a listener that resizes the view. The static bitmap helpers decode a
 * resource, mask it to a circle or rounded rectangle and wrap it in a drawable, which displayFull
 * uses to build circular placeholder and error images when CIRCLE is requested.
 */
package com.brasano.common.utils.image_util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.brasano.common.utils.Utils;
import com.brasano.common.utils.image_util.listener.FitXListener;
import com.brasano.common.utils.image_util.listener.FitXYListener;
import com.brasano.common.utils.image_util.transform.BlurTransformation;
import com.brasano.common.utils.image_util.transform.GlideCircleTransform;

import java.util.ArrayList;
import java.util.List;

public class ImageLoadUtil {
    public static void display(Object context, Object url, ImageView imageView, boolean noAnimation)
    {
        displayTyped(context, url, imageView, noAnimation, ImageType.NULL);
    }

    /**
     * Passing -1 to roundCorners selects a radius of half the shorter side, which gives a circle.
     */
    public static Bitmap toCircle(Bitmap input) {
        return roundCorners(input, -1);
    }

    public static void displayTyped(Object context, Object url, ImageView imageView, boolean noAnimation, ImageType... types) {
        displayWithErrorTyped(context, url, imageView, 0, noAnimation, types);
    }

    /**
     * Decodes the resource, masks it to a circle and wraps it, so a placeholder or error image
     * matches a CIRCLE-transformed result.
     */
    public static BitmapDrawable loadDrawable(Context context, int resourceId) {
        return toDrawable(toCircle(decodeResource(context, resourceId)));
    }

    public static void displayWithPlaceholder(Object context, Object url, ImageView imageView, int placeholderResourceId)
    {
        displayFull(context, url, imageView, placeholderResourceId, 0, false, ImageType.NULL);
    }

    public static void displayWithErrorFlag(Object context, Object url, ImageView imageView, int errorResourceId, boolean noAnimation)
    {
        displayFull(context, url, imageView, 0, errorResourceId, noAnimation, ImageType.NULL);
    }

    public static void displayWithErrorTyped(Object context, Object url, ImageView imageView, int errorResourceId, boolean noAnimation, ImageType... types)
    {
        displayFull(context, url, imageView, 0, errorResourceId, noAnimation, types);
    }

    public static void displayWithPlaceholderAndError(Object context, Object url, ImageView imageView, int placeholderResourceId, int errorResourceId)
    {
        displayFull(context, url, imageView, placeholderResourceId, errorResourceId, false, ImageType.NULL);
    }

    /**
     * Options are added to the builder in order, so for CIRCLE the placeholder and error set just
     * above are replaced by circular drawables. Glide is bound to the view's own context.
     */
    public static void displayFull(Object context, Object object, ImageView imageView, int placeholderResourceId, int errorResourceId, boolean noAnimation, ImageType... types) {
        boolean sizedByListener = false;
        // SOURCE caches the fetched original data rather than the transformed result, so changing
        // the types reuses the cached download.
        BitmapRequestBuilder bitmapRequestBuilder = Glide.with(imageView.getContext()).load(object).asBitmap().thumbnail(0.3f).diskCacheStrategy(DiskCacheStrategy.SOURCE);
        if (placeholderResourceId != 0) {
            bitmapRequestBuilder.placeholder(placeholderResourceId);
        }
        if (errorResourceId != 0) {
            bitmapRequestBuilder.error(errorResourceId);
        }
        if (noAnimation) {
            bitmapRequestBuilder.dontAnimate();
        }
        // Only the first entry is compared with NULL: with NULL first, no later type is applied,
        // and an empty types array throws ArrayIndexOutOfBoundsException here.
        if (types[0] != ImageType.NULL) {
            List<BitmapTransformation> transformations = new ArrayList<>();
            for (int i = 0; i < types.length; i++) {
                if (types[i].equals(ImageType.CIRCLE)) {
                    if (placeholderResourceId != 0) {
                        bitmapRequestBuilder.placeholder(loadDrawable(Utils.getApp(), placeholderResourceId));
                    }
                    if (errorResourceId != 0) {
                        bitmapRequestBuilder.error(loadDrawable(Utils.getApp(), errorResourceId));
                    }
                    transformations.add(new GlideCircleTransform(Utils.getApp()));
                } else if (types[i].equals(ImageType.BLUR)) {
                    transformations.add(new BlurTransformation(Utils.getApp()));
                } else if (types[i].equals(ImageType.FITXY)) {
                    bitmapRequestBuilder.listener(new FitXYListener(imageView));
                    // sizedByListener records that a fit listener will size the view, so the size
                    // override below is skipped.
                    sizedByListener = true;
                } else if (types[i].equals(ImageType.FITX)) {
                    bitmapRequestBuilder.listener(new FitXListener(imageView));
                    sizedByListener = true;
                }
            }
            if (transformations.size() != 0) {
                // transform takes an array, so the list is copied into one of the same size.
                BitmapTransformation[] bitmapTransformations = new BitmapTransformation[transformations.size()];
                transformations.toArray(bitmapTransformations);
                // Transformations run in the order of types, so {BLUR, CIRCLE} blurs first and
                // then crops to a circle.
                bitmapRequestBuilder.transform(bitmapTransformations);
            }
        }
        // Without a fit listener the image is loaded at its original size
        if (!sizedByListener) {
            // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL value.
            bitmapRequestBuilder.override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
        bitmapRequestBuilder.into(imageView);
    }

    public static Bitmap decodeResource(Context context, int id) {
        return BitmapFactory.decodeStream(context.getResources().openRawResource(id));
    }

    public static BitmapDrawable toDrawable(Bitmap bitmap) {
        return new BitmapDrawable(bitmap);
    }

    /**
     * Draws an antialiased rounded rectangle into a new ARGB_8888 bitmap of the input's size, then
     * draws the input over it with SRC_IN, so only pixels inside that shape keep colour. The shape
     * fills a square at the top left whose side is the shorter dimension, and the input is scaled
     * into that square. For example, a 200x100 input gives r = 100, and -1 gives radius 50: a
     * 100-pixel circle with the rest of the bitmap left transparent.
     */
    public static Bitmap roundCorners(Bitmap bitmap, int val) {
        float radius;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int r = w < h ? w : h;
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0.0f, 0.0f, r, r);
        // -1 means a full circle, otherwise the radius is given in dp
        if (val == -1) {
            radius = r >> 1;
        } else {
            // Example: val 8 on a screen with density 3.0 gives a radius of 24 pixels.
            radius = val * Resources.getSystem().getDisplayMetrics().density;
        }
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, rectF, paint);
        return output;
    }
}
