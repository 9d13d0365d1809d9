package com.zalsalix.ljl.utils;

public class PopWindowUtil {
    private boolean shouldDim = true;

    OnDissmissListener dismissListener;

    interface OnDissmissListener {
        void onDismiss();
    }
    private PopWindowUtil() {
    }
}
