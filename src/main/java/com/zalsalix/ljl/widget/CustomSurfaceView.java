/*
 * Clips everything this view draws to a rounded rectangle. The radius comes from the
 * csv_cornerRadius attribute, read once at construction. The one- and two-argument constructors
 * chain to the three-argument one with null attributes and style 0, so the radius is always read
 * there.
 */
package com.zalsalix.ljl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.zalsalix.ljl.R;

public class CustomSurfaceView extends SurfaceView {

    private float cornerRadius;

    public CustomSurfaceView(Context context) {
        this(context, null);
    }

    public CustomSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.CustomSurfaceView);
        // The default of 0 gives square corners.
        this.cornerRadius = ta.getDimensionPixelOffset(R.styleable.CustomSurfaceView_csv_cornerRadius, 0);
        ta.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        // The path is rebuilt on every draw from the current size, so it follows resizes without
        // any layout hook.
        Path path = new Path();
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CCW);
        // The filter adds anti-aliasing and bitmap filtering, and the clip is set before
        // super.draw so all drawn content, background included, is clipped.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.clipPath(path);
        super.draw(canvas);
    }
}
