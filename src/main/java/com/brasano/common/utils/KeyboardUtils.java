/*
 * Hides the soft keyboard and estimates whether it is showing. The estimate measures how far the
 * visible window frame's bottom sits above the content view's bottom. Only static methods are
 * exposed, and the constructor throws.
 */
package com.brasano.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    private KeyboardUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取软键盘的高度
     */
    private static int getKeyboardHeight(Activity activity) {
        View contentView = activity.findViewById(android.R.id.content);
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        // With a content bottom of 1920 and a visible frame bottom of 1100, the height is 820 px;
        // it is about 0 when nothing covers the window.
        return contentView.getBottom() - r.bottom;
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;
        View view = activity.getCurrentFocus();
        if (view == null)
            view = new View(activity);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(View v) {
        // Uses the application context, so only the view's window token is needed and no activity
        // is required.
        InputMethodManager imm = (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static boolean isKeyboardShown(Activity activity) {
        // A gap under 200 px counts as no keyboard; with the 820 px example above, the result is
        // true.
        int height = 200;
        return isKeyboardShown(activity, height);
    }

    public static boolean isKeyboardShown(Activity activity, int offset) {
        int keyboardHeight = getKeyboardHeight(activity);
        return keyboardHeight >= offset;
    }
}
