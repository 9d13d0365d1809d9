package com.zalsalix.ljl.ui.fragment;

import android.view.View;

import com.zalsalix.ljl.utils.adapter.BaseRecyclerViewAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AutomaticFragment$2$AjcClosure1 extends AroundClosure {
    public AutomaticFragment$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slot order must match the state array built in AutomaticFragment$2.onItemChildClick:
        // listener, adapter, view, boxed position, join point.
        Object[] state = this.state;
        AutomaticFragment$2.toggleStarOnClick((AutomaticFragment$2) state[0],
                (BaseRecyclerViewAdapter) state[1], (View) state[2],
                Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
