/*
 * Unpacks the three-slot state array and forwards to BindAccountActivity.handleClick when
 * SingleClickAspect proceeds. The args passed to run are not read, and the result is always null.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Body that SingleClickAspect proceeds into for onClick. state must match the array built there:
 * {activity, view, joinPoint}.
 */
public class BindAccountActivityClickClosure extends AroundClosure {
    public BindAccountActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BindAccountActivity.handleClick((BindAccountActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
