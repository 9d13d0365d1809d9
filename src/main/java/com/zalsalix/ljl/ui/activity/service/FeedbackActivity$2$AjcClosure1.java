package com.zalsalix.ljl.ui.activity.service;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs addImageAdvice when the single-click aspect proceeds for FeedbackActivity$2.
 */
public class FeedbackActivity$2$AjcClosure1 extends AroundClosure {
    public FeedbackActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The values come from the state array built in onClick, not from args.
        Object[] temp = state;
        FeedbackActivity$2.addImageAdvice((FeedbackActivity$2) temp[0], (View) temp[1], (JoinPoint) temp[2]);
        return null;
    }
}
