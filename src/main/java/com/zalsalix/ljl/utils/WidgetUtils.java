/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalsalix.ljl.utils;

public class WidgetUtils {

}
