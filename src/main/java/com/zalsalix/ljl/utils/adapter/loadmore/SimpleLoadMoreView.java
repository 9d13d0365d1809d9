/*
 * Binds LoadMoreView to the built-in footer layout and the ids of its loading, failed and end
 * views, so the base class's state switching toggles those three views.
 */
package com.zalsalix.ljl.utils.adapter.loadmore;

import com.zalsalix.ljl.R;

public final class SimpleLoadMoreView extends LoadMoreView {
    @Override public int getLayoutId() {
        return R.layout.quick_view_load_more;
    }

    @Override protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
