/*
 * Closure through which a click on AddImageClickListener reaches addImage after the single-click
 * check.
 */
package com.zalsalix.ljl.ui.activity.service;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs addImage when the single-click aspect proceeds for AddImageClickListener.
 */
public class AddImageClickClosure extends AroundClosure {
    public AddImageClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The values come from the state array built in onClick, not from args.
        Object[] state = this.state;
        // addImage receives the view and join point but uses only the listener.
        AddImageClickListener.addImage((AddImageClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        // run always returns null to the aspect.
        return null;
    }
}
