/*
 * An AspectJ around closure for pet-type clicks. It keeps the state built in
 * PetTypeClickListener.onItemClick, and when SingleClickAspect proceeds, run replays that click
 * into handleItemClick. It ignores run's own argument.
 */
package com.zalsalix.ljl.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around-advice closure that runs the original body of {@link PetTypeClickListener#onItemClick}.
 */
public class PetTypeClickClosure extends AroundClosure {
    public PetTypeClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // The slot order must match the array built in PetTypeClickListener.onItemClick: listener,
        // adapter, view, boxed position, join point.
        Object[] closureState = this.state;
        // The position was boxed with intObject, so it is unboxed here.
        PetTypeClickListener.handleItemClick((PetTypeClickListener) closureState[0], (BaseQuickAdapter) closureState[1], (View) closureState[2], Conversions.intValue(closureState[3]), (JoinPoint) closureState[4]);
        // Returns null because the advised onItemClick is void.
        return null;
    }
}
