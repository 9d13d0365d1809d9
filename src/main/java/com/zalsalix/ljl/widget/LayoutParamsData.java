/*
 * Holds one child's corner and shadow settings, parsed once from its XML attributes. It also holds
 * the paths the layout draws with, which are rebuilt from the child's bounds on each layout.
 */
package com.zalsalix.ljl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zalsalix.ljl.R;

public class LayoutParamsData {
    boolean hasCornerRadius;
    int cornerRadius;
    boolean hasShadow;
    int shadowDx, shadowDy, shadowColor, shadowRadius;
    private RectF bounds;
    Path shapePath, outerPath;

    public LayoutParamsData(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.EasyLayout);
        // Sizes default to 0 and the colour to 0x99999999.
        cornerRadius = ta.getDimensionPixelOffset(R.styleable.EasyLayout_layout_easyCornerRadius, 0);
        shadowDx = ta.getDimensionPixelOffset(R.styleable.EasyLayout_layout_easyShadowDx, 0);
        shadowDy = ta.getDimensionPixelOffset(R.styleable.EasyLayout_layout_easyShadowDy, 0);
        shadowColor = ta.getColor(R.styleable.EasyLayout_layout_easyShadowColor, 0x99999999);
        shadowRadius = ta.getDimensionPixelOffset(R.styleable.EasyLayout_layout_easyShadowRadius, 0);
        ta.recycle();
        // Only a positive radius enables each effect, so offsets or a colour without a shadow
        // radius draw nothing.
        hasCornerRadius = cornerRadius > 0;
        hasShadow = shadowRadius > 0;
    }

    public void updatePaths(View child) {
        shapePath = new Path();
        outerPath = new Path();
        bounds = new RectF(child.getLeft(), child.getTop(),
                child.getRight(), child.getBottom());
        // The rectangle and rounded rectangle are added in opposite directions, so outerPath
        // covers just the corners outside the rounded shape.
        outerPath.addRect(bounds, Path.Direction.CCW);
        outerPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        shapePath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    }
}
