/*
 * Closure whose run method is what SingleClickAspect invokes on proceed for ModifyPwdActivity
 * clicks.
 */
package com.zalsalix.ljl.ui.activity.account;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ModifyPwdActivity.handleClick with the state packed by onClick: activity, view, join point.
 */
public class ModifyPwdActivityClickClosure extends AroundClosure {
    public ModifyPwdActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ModifyPwdActivity.handleClick((ModifyPwdActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        // Null is what proceed returns to the aspect; the args parameter is ignored.
        return null;
    }
}
