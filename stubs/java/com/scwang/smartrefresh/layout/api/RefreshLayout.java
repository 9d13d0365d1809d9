// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh.layout.api), not served:
// what a refresh listener and the default header creator get to steer the layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /**
     * Ends the current refresh after the given delay in milliseconds.
     */
    void finishRefresh(int delayed);

    /**
     * Colours handed to the header: background first, then text.
     */
    void setPrimaryColors(int... colors);
}
