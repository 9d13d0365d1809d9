/*
 * Holds two private spacing values, 5 and 30, and no methods.
 */
package com.zalsalix.ljl.utils.recycler;

public class CardAdapterHelper {

    private int pagePadding = 5;
    private int pageMargin = 30;
}
