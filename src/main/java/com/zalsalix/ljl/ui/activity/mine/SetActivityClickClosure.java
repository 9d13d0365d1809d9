/*
 * Holds the activity, view and join point packed by SetActivity.onClick and passes them by slot
 * index to SetActivity.handleClick when the aspect proceeds.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetActivityClickClosure extends AroundClosure {
    public SetActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SetActivity.handleClick((SetActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
