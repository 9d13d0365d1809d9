/*
 * Has only a private constructor, so it cannot be instantiated.
 */
package com.brasano.common.utils;

/**
 * Description : 运算函数
 */
public class ArithUtil {
    private ArithUtil() {
    }
}
