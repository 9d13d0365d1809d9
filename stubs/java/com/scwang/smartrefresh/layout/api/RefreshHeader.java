// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (com.scwang.smartrefresh.layout.api), not served:
// the view shown above the content while it is pulled down or refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    void setPrimaryColors(int... colors);

    /**
     * The content is being pulled; releaseToRefresh tells whether letting go now starts a refresh.
     */
    void onPulling(boolean releaseToRefresh);

    void onRefreshing();
}
