/*
 * Display size and unit conversion helpers that read the context's DisplayMetrics.
 */
package com.brasano.common.utils;

import android.content.Context;

public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        // Taken from the current configuration, so the value changes with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds halves up: 10 dp at density 2.75 is 27.5 + 0.5 =
        // 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
