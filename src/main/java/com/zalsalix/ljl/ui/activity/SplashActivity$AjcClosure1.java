package com.zalsalix.ljl.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the permission aspect runs to execute next()'s real body.
 */
public class SplashActivity$AjcClosure1 extends AroundClosure {
    public SplashActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state holds the activity at 0 and the join point at 1, as built in next().
        SplashActivity.next_aroundBody0((SplashActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
