/*
 * Glide bitmap transformation that rounds the corners of each image with a radius given in dp and
 * converted to pixels by screen density. roundBitmap takes a bitmap of the source's size from
 * Glide's pool, or creates one. It then paints a rounded rectangle filled by a clamped shader of
 * the source, so only the area inside the rounded corners is drawn.
 */
package com.brasano.common.utils.image_util.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideRoundTransform extends BitmapTransformation {
    private static float radius;

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundBitmap(pool, toTransform);
    }

    @Override
    public String getId() {
        // The rounded radius is part of the cache key, so different radii are cached apart: dp 8
        // at density 2.0 gives radius 16, and the id ends in 16.
        return GlideRoundTransform.class.getName() + Math.round(radius);
    }

    private static Bitmap roundBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // A pooled bitmap of the source size is reused when available; null means none was free,
        // so a new one is created.
        Bitmap target = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (target == null) {
            target = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0.0f, 0.0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return target;
    }

    /**
     * dp is the corner radius in dp, as in ImageLoadUtil.roundCorners.
     */
    protected GlideRoundTransform(Context context, int dp) {
        super(context);
        radius = dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
