/*
 * Holds the shared state for a horizontal card carousel: the accumulated scroll offset, the
 * current card index and the card spacing. The scroll listener and setup runnable read and write
 * these fields directly. updateCurrentPosition moves the index once the offset drifts a full card
 * away. updateItemScales then scales the current card and its two neighbours vertically between
 * minScale and 1, according to that drift.
 */
package com.zalsalix.ljl.utils.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CardScaleHelper {

    int currentPosition;
    int scrolledOffset;
    int itemWidth;
    int itemDistance;
    RecyclerView recyclerView;
    CardLinearSnapHelper snapHelper = new CardLinearSnapHelper();
    Context context;
    int pagePadding = 5;
    int pageMargin = 30;
    private float minScale = 0.9f;
    int viewWidth;

    /**
     * Scroll offset at which the given card is centred, since cards are itemDistance apart; e.g.
     * position 3 with itemDistance 300 gives 900.
     */
    final int getOffsetForPosition(int position) {
        return position * itemDistance;
    }

    final void updateItemScales() {
        double screenCenter = scrolledOffset;
        int centerPosition = currentPosition;
        double distanceToScreenCenter = Math.abs(screenCenter - getOffsetForPosition(centerPosition));
        // Fraction of a card the view has moved off the current one, kept above 0. E.g. offset
        // 450, position 1 and itemDistance 300 give 150 / 300 = 0.5, so the centre card and both
        // neighbours get 0.9 + 0.5 * 0.1 = 0.95. At offset 300 the centre is about 1 and the
        // neighbours 0.9.
        float scale = (float) Math.max(distanceToScreenCenter * 1f / itemDistance, 0.0001);

        View leftView = null;
        if (centerPosition > 0) {
            leftView = recyclerView.getLayoutManager().findViewByPosition(centerPosition - 1);
        }
        final View centerView = recyclerView.getLayoutManager().findViewByPosition(centerPosition);
        View rightView = null;
        if (centerPosition < recyclerView.getAdapter().getItemCount() - 1) {
            rightView = recyclerView.getLayoutManager().findViewByPosition(centerPosition + 1);
        }
        if (leftView != null) {
            leftView.setScaleY(minScale + (scale) * (1 - minScale));
        }
        if (centerView != null) {
            centerView.setScaleY(minScale + (1 - scale) * (1 - minScale));
        }
        if (rightView != null) {
            rightView.setScaleY(minScale + (scale) * (1 - minScale));
        }
    }

    final void updateCurrentPosition() {
        // Before setup has set a positive spacing, the index is left alone and no division by zero
        // is reached.
        if (itemDistance <= 0) return;
        double screenCenter = scrolledOffset;
        int centerPosition = currentPosition;
        double distanceToScreenCenter = Math.abs(screenCenter - getOffsetForPosition(centerPosition));
        if (distanceToScreenCenter >= itemDistance) {
            // Integer division floors a positive offset; e.g. offset 650 is 350 from card 1's 300,
            // so 650 / 300 = 2 becomes the index.
            int newCurrent = scrolledOffset / itemDistance;
            if (currentPosition != newCurrent) {
                currentPosition = scrolledOffset / itemDistance;
            }
        }
    }

}
