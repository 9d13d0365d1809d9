package com.brasano.common.utils;

/**
 * <pre>
 *     desc  : utils about shell
 * </pre>
 */
public class ShellUtils {

    /**
     * Throws even if the constructor is reached by reflection; the class holds only static
     * members.
     */
    private ShellUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Declares no fields.
     */
    public static class CommandResult {


    }
}
