/*
 * A LinearLayout subclass with no behaviour of its own, offering the constructors needed both from
 * code and from XML inflation.
 */
package com.brasano.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Container for the main screen's bottom bar; the screen binds it and lays its tabs out itself.
 */
public class BottomBar extends LinearLayout {

    public BottomBar(Context context) {
        super(context);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
