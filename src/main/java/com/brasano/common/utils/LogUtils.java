/*
 * Non-instantiable holder whose nested Builder keeps default log settings: level 'v', tag "TAG",
 * thread display off, enabled on.
 */
package com.brasano.common.utils;

/**
 * <pre>
 *     desc  : utils about log
 * </pre>
 */
public class LogUtils {

    private LogUtils() {
        // Throwing here also stops creation through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static class Builder {
        private char logLevel = 'v';
        private String tag = "TAG";
        private boolean showThread = false;
        private boolean enabled = true;
    }

}
