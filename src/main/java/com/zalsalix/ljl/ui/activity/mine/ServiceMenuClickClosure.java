package com.zalsalix.ljl.ui.activity.mine;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs handleItemClick with the state packed by onItemClick. The slots must stay in this order:
 * listener, adapter, view, boxed position, join point.
 */
public class ServiceMenuClickClosure extends AroundClosure {
    public ServiceMenuClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ServiceMenuClickListener.handleItemClick((ServiceMenuClickListener) state[0], (BaseQuickAdapter) state[1], (View) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
