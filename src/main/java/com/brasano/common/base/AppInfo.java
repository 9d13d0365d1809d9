/*
 * Declares AppInfo as an empty public class with no fields or methods.
 */
package com.brasano.common.base;

public class AppInfo {

}
