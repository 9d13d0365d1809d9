/*
 * Gives children declared in XML optional rounded corners and a drop shadow. Each inflated child
 * gets this class's LayoutParams, which parse its corner and shadow attributes into a
 * LayoutParamsData. onLayout rebuilds that data's paths from the child's new bounds. drawChild
 * uses those paths to paint a shadow under the child and erase its corners, so a layout pass must
 * precede drawing.
 */
package com.zalsalix.ljl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class EasyConstraintLayout extends ConstraintLayout {
    private Paint shadowPaint = new Paint();
    private Paint clearPaint;

    public EasyConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        shadowPaint.setAntiAlias(true);
        shadowPaint.setDither(true);
        shadowPaint.setFilterBitmap(true);
        shadowPaint.setStyle(Paint.Style.FILL);

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setDither(true);
        clearPaint.setFilterBitmap(true);
        clearPaint.setStyle(Paint.Style.FILL);

        // 关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's own LayoutParams are accepted; a child added in code with others gets
        // plain ConstraintLayout params, carries no LayoutParamsData and is drawn as it is.
        return p instanceof LayoutParams;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (lp instanceof EasyLayoutParams) {
            LayoutParamsData layoutParamsData = ((EasyLayoutParams) lp).getData();
            // In the layout editor the child is only clipped to its rounded shape, with no shadow
            // or offscreen layers.
            if (isInEditMode()) {
                canvas.save();
                canvas.clipPath(layoutParamsData.shapePath);
                boolean more = super.drawChild(canvas, child, drawingTime);
                canvas.restore();
                return more;
            }
            if (!layoutParamsData.hasShadow && !layoutParamsData.hasCornerRadius)
                return super.drawChild(canvas, child, drawingTime);
            // The shadow gets its own layer: the shape is filled in the shadow colour with a
            // shadow layer, then drawn again with DST_OUT to cut the body away. Only the shadow
            // around the shape is left, beneath the child drawn next.
            if (layoutParamsData.hasShadow) {
                int layerId = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
                shadowPaint.setShadowLayer(layoutParamsData.shadowRadius, layoutParamsData.shadowDx, layoutParamsData.shadowDy, layoutParamsData.shadowColor);
                shadowPaint.setColor(layoutParamsData.shadowColor);
                canvas.drawPath(layoutParamsData.shapePath, shadowPaint);
                shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                shadowPaint.setColor(0xFFFFFFFF);
                canvas.drawPath(layoutParamsData.shapePath, shadowPaint);
                // Resetting the xfermode keeps the reused paint from erasing on later calls.
                shadowPaint.setXfermode(null);
                canvas.restoreToCount(layerId);
            }
            // Without corners, the child is drawn by the last line after its shadow. With corners,
            // it is drawn into a layer bounded by its own rectangle, so clearing cannot touch
            // siblings.
            if (layoutParamsData.hasCornerRadius) {
                int layerId = canvas.saveLayer(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), null, Canvas.ALL_SAVE_FLAG);
                boolean more = super.drawChild(canvas, child, drawingTime);
                clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                clearPaint.setColor(0xFFFFFFFF);
                // The rectangle and rounded rectangle in outerPath wind in opposite directions, so
                // under the default winding fill only the four corner areas are covered and CLEAR
                // makes them transparent.
                canvas.drawPath(layoutParamsData.outerPath, clearPaint);
                clearPaint.setXfermode(null);
                canvas.restoreToCount(layerId);
                return more;
            }
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Paths use this layout's coordinates, as the canvas does in drawChild, so they are
        // rebuilt after each layout pass from the children's final bounds.
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof EasyLayoutParams) {
                LayoutParamsData layoutParamsData = ((EasyLayoutParams) lp).getData();
                layoutParamsData.updatePaths(child);
            }
        }
    }

    @Override
    public EasyConstraintLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children get params that also carry the corner and shadow settings.
        return new LayoutParams(getContext(), attrs);
    }

    static class LayoutParams extends ConstraintLayout.LayoutParams implements EasyLayoutParams {
        private LayoutParamsData layoutData;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            layoutData = new LayoutParamsData(c, attrs);
        }

        @Override
        public LayoutParamsData getData() {
            return layoutData;
        }
    }
}
