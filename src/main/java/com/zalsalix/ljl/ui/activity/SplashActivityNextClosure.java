/*
 * An AspectJ around-closure. When the permission aspect proceeds, run ignores its own args, casts
 * the two stored slots and calls SplashActivity.nextBody, returning null.
 */
package com.zalsalix.ljl.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the permission aspect runs to execute next()'s real body.
 */
public class SplashActivityNextClosure extends AroundClosure {
    public SplashActivityNextClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state holds the activity at 0 and the join point at 1, as built in next().
        SplashActivity.nextBody((SplashActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
