/*
 * Shows short toasts through the Application held by Utils, so it works without an activity;
 * Utils.init must have run first.
 */
package com.brasano.common.utils;

import android.widget.Toast;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(int resId) {
        // getText keeps any styling defined in the string resource.
        show(Utils.getApp().getText(resId));
    }

    public static void show(CharSequence text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
