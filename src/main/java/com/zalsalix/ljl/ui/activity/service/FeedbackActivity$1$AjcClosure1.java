package com.zalsalix.ljl.ui.activity.service;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs removeImageAdvice when the single-click aspect proceeds for FeedbackActivity$1.
 */
public class FeedbackActivity$1$AjcClosure1 extends AroundClosure {
    public FeedbackActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The run() argument is ignored. The values come from the state array built in
        // onItemChildClick.
        Object[] temp = state;
        FeedbackActivity$1.removeImageAdvice((FeedbackActivity$1) temp[0], (BaseQuickAdapter) temp[1], (View) temp[2], Conversions.intValue(temp[3]), (JoinPoint) temp[4]);
        return null;
    }
}
