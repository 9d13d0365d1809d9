package com.brasano.aspectj.util;

import android.view.View;

public class SingleClickUtil {

    private static int lastViewId = View.NO_ID;
    private static long lastClickTime;

    private SingleClickUtil() {
    }

    /**
     * True when the same view was clicked less than intervalMillis ago; a click that passes is
     * remembered for the next check.
     */
    public static boolean isFastDoubleClick(View view, long intervalMillis) {
        long now = System.currentTimeMillis();
        if (view.getId() == lastViewId && now - lastClickTime < intervalMillis) {
            return true;
        }
        lastViewId = view.getId();
        lastClickTime = now;
        return false;
    }
}
