/*
 * The proceed target for ForgetPwdActivity's single-click advice. When the aspect lets a click
 * through, run unpacks the stored state and calls ForgetPwdActivity.handleClick.
 */
package com.zalsalix.ljl.ui.activity.account;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ForgetPwdActivityClickClosure extends AroundClosure {
    public ForgetPwdActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // state holds the activity, the view and the join point in that order, as built in
        // onClick. The args parameter is not read.
        ForgetPwdActivity.handleClick((ForgetPwdActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        // Always null, which is what proceed hands back to the aspect.
        return null;
    }
}
