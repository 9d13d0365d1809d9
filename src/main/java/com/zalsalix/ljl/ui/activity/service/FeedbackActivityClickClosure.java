package com.zalsalix.ljl.ui.activity.service;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs onClickAdvice with the state stored by onClick, once the single-click aspect proceeds.
 */
public class FeedbackActivityClickClosure extends AroundClosure {
    public FeedbackActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = state;
        // Index 0 is the activity, 1 the clicked view, 2 the join point.
        FeedbackActivity.onClickAdvice((FeedbackActivity)
                temp[0], (View) temp[1], (JoinPoint) temp[2]);
        return null;
    }
}
