/*
 * Static logging helpers that write to Android's Log at debug or error level, but only while the
 * enabled flag is true; the one-argument forms use the shared tag.
 */
package com.brasano.aspectj.util;

import android.util.Log;

/**
 * Debug log output, written only when enabled.
 */
public class DebugLog {
    /**
     * Public and mutable, so changing it affects every later one-argument call.
     */
    public static String tag = "JAop --> ";
    private static boolean enabled;

    public static void debug(String message) {
        debug(tag, message);
    }

    public static void error(String message) {
        error(tag, message);
    }

    public static void debug(String tag, String message) {
        if (enabled) Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        if (enabled) Log.e(tag, message);
    }
}
