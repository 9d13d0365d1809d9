/*
 * Converts between server timestamps in epoch seconds and formatted text, using the default locale
 * and time zone.
 */
package com.brasano.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The server sends times as epoch seconds in strings.
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * Formats epoch seconds with the pattern; text that is not a number is returned as it is.
     */
    public static String formatDate(String seconds, String pattern) {
        try {
            // Seconds times 1000 gives the milliseconds SimpleDateFormat expects. A new formatter
            // is made on each call because SimpleDateFormat is not thread-safe. An invalid pattern
            // throws IllegalArgumentException, which is not caught.
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(Long.parseLong(seconds) * 1000);
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /**
     * Epoch seconds of the text read with the pattern, 0 when it does not match.
     */
    public static long parse(String text, String pattern) {
        try {
            // Dividing by 1000 drops any fraction of a second; a null text or pattern is caught as
            // NullPointerException and gives 0.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
