/*
 * Feeds horizontal scroll deltas into the shared CardScaleHelper and toggles its snap helper.
 * Snapping is turned off only when scrolling stops exactly at the first card's offset or the last
 * card's. It is turned back on whenever scrolling starts.
 */
package com.zalsalix.ljl.utils.recycler;

import android.support.v7.widget.RecyclerView;

class CardScaleScrollListener extends RecyclerView.OnScrollListener {

    CardScaleHelper scaleHelper;
    RecyclerView recyclerView;


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scaleHelper.snapHelper.disableSnap = scaleHelper.scrolledOffset == 0 ||
                    scaleHelper.scrolledOffset == scaleHelper.getOffsetForPosition(this.recyclerView.getAdapter().getItemCount() - 1);
        } else {
            scaleHelper.snapHelper.disableSnap = false;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dx != 0) {
            scaleHelper.scrolledOffset += dx;
            // The index is updated before scaling, so the scales are measured from the new current
            // card.
            scaleHelper.updateCurrentPosition();
            scaleHelper.updateItemScales();
        }
    }

}
