/*
 * Declares an empty public class in the common utils package.
 */
package com.brasano.common.utils;

public class PopupWindowHelper {
}
