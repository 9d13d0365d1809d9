package com.zalsalix.ljl.ui.activity.service;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs addImageAdvice when the single-click aspect proceeds for AddImageClickListener.
 */
public class AddImageClickClosure extends AroundClosure {
    public AddImageClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The values come from the state array built in onClick, not from args.
        Object[] temp = state;
        AddImageClickListener.addImageAdvice((AddImageClickListener) temp[0], (View) temp[1], (JoinPoint) temp[2]);
        return null;
    }
}
