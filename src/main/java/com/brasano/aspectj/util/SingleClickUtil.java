/*
 * Debounces clicks for the whole app with one remembered view and one time in static state. A
 * click on a different view always passes and becomes the remembered one.
 */
package com.brasano.aspectj.util;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

public class SingleClickUtil {

    /**
     * Held weakly so the remembered view does not keep a closed screen alive; once it is
     * collected, get() is null and the next click passes.
     */
    private static WeakReference<View> lastView = new WeakReference<>(null);
    private static long lastClickTime;

    private SingleClickUtil() {
    }

    /**
     * True when the same view was clicked less than intervalMillis ago; a click that passes is
     * remembered for the next check.
     */
    public static boolean isFastDoubleClick(View view, long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        // A dropped click does not reset the time: with 500 ms, clicks at 1000, 1300 and 1600 give
        // false, true and false.
        if (lastView.get() == view && now - lastClickTime < intervalMillis) {
            return true;
        }
        lastView = new WeakReference<>(view);
        lastClickTime = now;
        return false;
    }
}
