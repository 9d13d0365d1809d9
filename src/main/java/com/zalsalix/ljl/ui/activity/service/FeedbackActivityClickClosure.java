/*
 * Carries a FeedbackActivity click through the single-click aspect and back to handleClick.
 */
package com.zalsalix.ljl.ui.activity.service;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs handleClick with the state stored by onClick, once the single-click aspect proceeds.
 */
public class FeedbackActivityClickClosure extends AroundClosure {
    public FeedbackActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The run argument is not read; only the state captured at construction is used.
        Object[] state = this.state;
        // Index 0 is the activity, 1 the clicked view, 2 the join point.
        FeedbackActivity.handleClick((FeedbackActivity)
                state[0], (View) state[1], (JoinPoint) state[2]);
        // handleClick's outcome is not passed back; the aspect always gets null.
        return null;
    }
}
