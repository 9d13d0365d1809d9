/*
 * Has only an empty public constructor and declares nothing else.
 */
package com.brasano.common.utils;

public class DoShareUtils {

    public DoShareUtils() {

    }
}
