/*
 * Sizes the carousel from the RecyclerView's width, so it needs the view laid out. The card step
 * is that width minus ScreenUtils.dp2px of twice padding plus margin (70 with the defaults). It
 * then scrolls to the current card and applies scales.
 */
package com.zalsalix.ljl.utils.recycler;

import com.brasano.common.utils.ScreenUtils;

class CardScaleSetupRunnable implements Runnable {

    CardScaleHelper scaleHelper;

    @Override
    public void run() {
        scaleHelper.viewWidth = scaleHelper.recyclerView.getWidth();
        scaleHelper.itemWidth = scaleHelper.viewWidth - ScreenUtils.dp2px(scaleHelper.context,
                (scaleHelper.pagePadding + scaleHelper.pageMargin) * 2);
        scaleHelper.itemDistance = scaleHelper.itemWidth;
        scaleHelper.recyclerView.smoothScrollToPosition(scaleHelper.currentPosition);
        scaleHelper.updateItemScales();
    }
}
