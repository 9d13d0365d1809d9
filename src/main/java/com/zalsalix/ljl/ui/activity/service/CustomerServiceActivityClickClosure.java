/*
 * Lets the click aspect proceed into CustomerServiceActivity.handleClick with the values captured
 * when the closure was built.
 */
package com.zalsalix.ljl.ui.activity.service;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CustomerServiceActivityClickClosure extends AroundClosure {
    public CustomerServiceActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // A state array packed in another order fails at the casts below with a
        // ClassCastException.
        Object[] state = this.state;
        // Indices must match the array built in onClick: activity, view, join point. The args
        // parameter is unused.
        CustomerServiceActivity.handleClick((CustomerServiceActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        // run always returns null to the aspect.
        return null;
    }
}
