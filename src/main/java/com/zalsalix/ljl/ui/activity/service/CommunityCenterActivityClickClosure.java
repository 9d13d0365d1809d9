/*
 * Lets the click aspect proceed into CommunityCenterActivity.handleClick with the values captured
 * when the closure was built.
 */
package com.zalsalix.ljl.ui.activity.service;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommunityCenterActivityClickClosure extends AroundClosure {
    public CommunityCenterActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // Indices must match the array built in onClick: activity, view, join point. The args
        // parameter is ignored.
        Object[] state = this.state;
        // A state array packed in another order fails at these casts with a ClassCastException.
        CommunityCenterActivity.handleClick((CommunityCenterActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        // run always returns null to the aspect.
        return null;
    }
}
