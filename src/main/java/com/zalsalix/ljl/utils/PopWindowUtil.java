/*
 * Holds an optional dismiss callback that PopWindowDismissListener calls after a popup closes.
 */
package com.zalsalix.ljl.utils;

public class PopWindowUtil {
    private boolean shouldDim = true;

    OnDismissListener dismissListener;

    interface OnDismissListener {
        void onDismiss();
    }
    private PopWindowUtil() {
    }
}
