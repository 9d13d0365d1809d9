/*
 * Formats the advised method's name and joins string lists with commas for the aspects' log lines.
 */
package com.brasano.aspectj.util;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class Utils {

    private Utils() {
    }

    /**
     * "Class.method()" of the join point, for the aspects' log lines.
     */
    public static String getMethodInfo(JoinPoint joinPoint) {
        return joinPoint.getSignature().getDeclaringType().getSimpleName() + "." + joinPoint.getSignature().getName() + "()";
    }

    public static String listToString(List<String> list) {
        // Null and empty lists both give "", so a log line cannot tell them apart; ["a","b"] gives
        // "a,b".
        return list == null ? "" : android.text.TextUtils.join(",", list);
    }
}
