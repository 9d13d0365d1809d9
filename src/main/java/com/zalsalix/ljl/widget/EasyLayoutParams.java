/*
 * Lets the layout reach a child's corner and shadow data whatever its params class.
 */
package com.zalsalix.ljl.widget;

public interface EasyLayoutParams {
    LayoutParamsData getData();
}
