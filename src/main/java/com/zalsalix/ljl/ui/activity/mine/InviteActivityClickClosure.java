/*
 * Forwards a click that passed SingleClickAspect to InviteActivity.handleClick. It takes the
 * activity, view and join point from the stored state rather than from run's args, and returns
 * null.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Body that SingleClickAspect proceeds into for onClick. state must match the array built there:
 * {activity, view, joinPoint}.
 */
public class InviteActivityClickClosure extends AroundClosure {
    public InviteActivityClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        InviteActivity.handleClick((InviteActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
