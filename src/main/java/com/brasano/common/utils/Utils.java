/*
 * Gives static access to the Application for code that has no context. init stores it, and the
 * getters, inflater, clipboard and process lookup all go through it, so each one throws
 * NullPointerException if called before init. Also provides two null-safe list helpers.
 */
package com.brasano.common.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the Application (set once in BaseApplication.onCreate) and offers resource helpers on it.
 */
public class Utils {

    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }

    public static String getString(int resId) {
        return app.getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(app, resId);
    }

    /**
     * Inflated with the application context and no parent.
     */
    public static View inflateView(int layoutId) {
        // With no parent, the root's layout_* attributes are ignored, and the application context
        // applies no activity theme.
        return LayoutInflater.from(app).inflate(layoutId, null);
    }

    public static <T> List<T> emptyIfNull(List<T> list) {
        // Returns the same list when it is not null, so later changes reach the caller's list;
        // checkList always copies instead.
        return list == null ? new ArrayList<T>() : list;
    }

    /**
     * A copy of the list; null gives an empty list.
     */
    public static List checkList(List list) {
        return list == null ? new ArrayList() : new ArrayList(list);
    }

    public static void copyToClipboard(String text) {
        ClipboardManager manager = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            // The text becomes the primary clip, replacing whatever was there; a null label is
            // accepted.
            manager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /**
     * The name of the process with this pid, or null when it is not one of the app's processes.
     */
    public static String getProcessName(int pid) {
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null, so it is checked before the loop.
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
