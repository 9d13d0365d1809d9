/*
 * Closure through which the single-click aspect proceeds to RemoveImageClickListener.removeImage
 * for a tapped item child.
 */
package com.zalsalix.ljl.ui.activity.service;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs removeImage when the single-click aspect proceeds for RemoveImageClickListener.
 */
public class RemoveImageClickClosure extends AroundClosure {
    public RemoveImageClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The run() argument is ignored. The values come from the state array built in
        // onItemChildClick.
        Object[] state = this.state;
        // Slots are listener, adapter, view, boxed position and join point. Conversions.intValue
        // unboxes the position, so slot 3 must hold a number.
        RemoveImageClickListener.removeImage((RemoveImageClickListener) state[0], (BaseQuickAdapter) state[1], (View) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        // removeImage's outcome is not passed back; run always returns null.
        return null;
    }
}
