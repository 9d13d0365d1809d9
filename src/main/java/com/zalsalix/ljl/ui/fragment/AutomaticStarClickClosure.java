/*
 * Holds the arguments of one star-list child click while SingleClickAspect decides, and runs
 * AutomaticStarClickListener.toggleStarOnClick with them if the aspect proceeds.
 */
package com.zalsalix.ljl.ui.fragment;

import android.view.View;

import com.zalsalix.ljl.utils.adapter.BaseRecyclerViewAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AutomaticStarClickClosure extends AroundClosure {
    public AutomaticStarClickClosure(Object[] args) {
        super(args);
    }

    /**
     * Takes its values from the constructor's state array, not from args, and returns null because
     * the click body is void.
     */
    @Override
    public Object run(Object[] args) {
        // The slot order must match the state array built in AutomaticStarClickListener.onItemChildClick:
        // listener, adapter, view, boxed position, join point.
        Object[] state = this.state;
        AutomaticStarClickListener.toggleStarOnClick((AutomaticStarClickListener) state[0],
                (BaseRecyclerViewAdapter) state[1], (View) state[2],
                Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
