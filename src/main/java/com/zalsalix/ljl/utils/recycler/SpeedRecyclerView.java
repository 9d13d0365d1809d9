/*
 * Caps fling speed: each velocity component is clamped to the range -8000 to 8000 before the
 * normal fling runs.
 */
package com.zalsalix.ljl.utils.recycler;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SpeedRecyclerView extends RecyclerView {
    public SpeedRecyclerView(Context context) {
        super(context);
    }

    /**
     * E.g. 12000 becomes 8000, -9500 becomes -8000, and 0 passes through the second branch
     * unchanged.
     */
    private int clampVelocity(int velocity) {
        if (velocity > 0) {
            return Math.min(velocity, 8000);
        }
        return Math.max(velocity, -8000);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(clampVelocity(velocityX), clampVelocity(velocityY));
    }

    public SpeedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
