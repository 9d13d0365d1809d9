package com.brasano.common.utils;

/**
 * 字符串处理相关的工具类
 */
public class StringUtils {

    private StringUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * StringBuilder appends a null element as "null". No arguments give "". A null array throws.
     */
    public static String concat(String... strings) {
        StringBuilder result = new StringBuilder();
        for (String s : strings) {
            result.append(s);
        }
        return result.toString();
    }

    /**
     * This CharSequence equals the another CharSequence, when both are
     * not null and have the same character sequence. This method produces the
     * same result as the expression.
     * String#contentEquals(CharSequence)
     * @param cs1   The first CharSequence to check
     * @param cs2   The second CharSequence to check
     * @return true if the CharSequence are equal or false.
     */
    public static boolean contentEquals(CharSequence cs1, CharSequence cs2) {
        // Quick end: One or both references are null
        if (cs1 == cs2) {
            // Covers the same object and both null.
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }

        // If both CharSequences are the same length they should be equal
        final int length = cs1.length();
        // Unequal lengths end the check early, before the per-character loop.
        if (length != cs2.length()) {
            return false;
        }

        // If they are both String objects, use the equals method
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }

        // Otherwise: Compare character by character
        for (int i = 0; i < length; i++) {
            // Exact UTF-16 unit comparison, with no case folding or normalization.
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true if both Strings are the same or their character sequences are the same (case-insensitive)
     *
     * @param charSeq1       First character sequence to compare
     * @param charSeq2       Second character sequence to compare
     * @return true if both strings are considered equal or ignored case the same, otherwise false
     */
    public static boolean equalsIgnoreCase(String charSeq1, String charSeq2) {
        // The length check first means regionMatches covers the whole string. Both null counts as
        // equal.
        return (charSeq1 == charSeq2) || (charSeq1 != null && charSeq2 != null
                && charSeq1.length() == charSeq2.length()
                && charSeq1.regionMatches(true, 0, charSeq2, 0, charSeq2.length()));
    }
}
