/*
 * Thin wrappers that pass messages to Logger only while Constants.isDebug is set; logDebug also
 * always writes to android Log with tag "--".
 */
package com.brasano.common.utils;

import android.util.Log;

import com.brasano.common.common.Constants;
import com.orhanobut.logger.Logger;

public class LogUtil {

    public static void logWithTag(String msg, Object o) {
        if (Constants.isDebug) {
            Logger.e(msg, o);
        }
    }


    public static void log(Object msg) {
        // Passes the fixed string "cby" as the message and msg as the extra argument.
        logWithTag("cby", msg);
    }

    public static void logDebug(String msg) {
        if (Constants.isDebug) {
            Logger.d(msg);
        }
        Log.d("--", msg);
    }

    public static void logStringWithTag(String msg, String o) {
        if (Constants.isDebug) {
            Logger.d(msg, o);
        }
    }
}
