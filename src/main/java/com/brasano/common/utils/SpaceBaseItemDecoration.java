/*
 * Sets per-item spacing for grid and staggered-grid RecyclerViews from the item's span index,
 * taking the column as spanIndex % spanCount. Items under any other layout manager get no offsets.
 * Example with space 20 and spanCount 3: the first column gets left 10 and right 20, middle
 * columns get 10 and 10, and the last column gets right 10 with left left at 0. Every item gets
 * bottom 20.
 */
package com.brasano.common.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * @desc 设置recyclerview的间距
 */
public class SpaceBaseItemDecoration extends RecyclerView.ItemDecoration {
    private int space; // 间距
    private int spanCount; // 列数

    public SpaceBaseItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // The cast relies on the grid manager giving its children
            // GridLayoutManager.LayoutParams.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            // When spanCount is 1, every index satisfies this check, so all items take the
            // first-column offsets.
            if (params.getSpanIndex() % spanCount == 0) { //第一列
                outRect.left = space / 2;
                outRect.right = space;
            } else if (params.getSpanIndex() % spanCount == (spanCount - 1)) {
                // With 2 columns the last column gets left 20 and right 10; with more columns its
                // left stays as passed in, which RecyclerView clears to 0.
                if (spanCount <= 2)
                    outRect.left = space; //不超过2列时，左边取完整间距
                outRect.right = space / 2;
            } else {
                outRect.left = space / 2;
                outRect.right = space / 2;
            }
            outRect.bottom = space; //底部间距
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (params.getSpanIndex() % spanCount == 0) { //第一列
                outRect.left = space / 2;
                outRect.right = space;
            } else if (params.getSpanIndex() % spanCount == (spanCount - 1)) {
                // Unlike the grid branch, the last column always gets the full space on its left,
                // whatever spanCount is.
                outRect.left = space;
                outRect.right = space / 2;
            } else {
                outRect.left = space / 2;
                outRect.right = space / 2;
            }
            outRect.bottom = space; //图片的底部间距
        }
    }
}
