/*
 * Adds a public switch to linear snapping: while disableSnap is set, the distance to the snap
 * target is reported as zero on both axes, so no snapping scroll is made.
 */
package com.zalsalix.ljl.utils.recycler;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CardLinearSnapHelper extends LinearSnapHelper {

    public boolean disableSnap = false;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (disableSnap) return new int[]{0, 0};
        return super.calculateDistanceToFinalSnap(layoutManager, targetView);
    }
}
