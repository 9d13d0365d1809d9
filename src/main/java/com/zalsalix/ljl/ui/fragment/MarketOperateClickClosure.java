/*
 * Holds the listener, adapter, view, boxed position and join point captured in
 * MarketOperateClickListener.onItemChildClick. When SingleClickAspect proceeds, it replays the row
 * click through handleItemChildClick.
 */
package com.zalsalix.ljl.ui.fragment;

import android.view.View;

import com.zalsalix.ljl.utils.adapter.BaseRecyclerViewAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Runs the woven item child click body of MarketOperateClickListener.
public class MarketOperateClickClosure extends AroundClosure {
    public MarketOperateClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Casts follow the array built in MarketOperateClickListener.onItemChildClick: listener, adapter, view,
        // boxed position, join point. The run argument is not used.
        Object[] state = this.state;
        MarketOperateClickListener.handleItemChildClick((MarketOperateClickListener) state[0], (BaseRecyclerViewAdapter) state[1], (View) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        // Always null, because the click body returns nothing.
        return null;
    }
}
