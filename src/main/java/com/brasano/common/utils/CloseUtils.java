/*
 * Cannot be instantiated; its constructor throws even when reached through reflection.
 */
package com.brasano.common.utils;

/**
 * Description : 关闭IO
 */
public class CloseUtils {
    private CloseUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


}
