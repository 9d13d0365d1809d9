/*
 * Holds the activity, view and join point packed by ServiceActivity.onClick and, when the aspect
 * proceeds, passes them by slot index to ServiceActivity.handleClick.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ServiceActivityClickClosure extends AroundClosure {
    public ServiceActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ServiceActivity.handleClick((ServiceActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
