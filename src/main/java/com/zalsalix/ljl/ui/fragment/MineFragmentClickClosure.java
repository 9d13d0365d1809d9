/*
 * An AspectJ around closure for MineFragment clicks: when the single-click aspect proceeds, run
 * replays the captured click into MineFragment.handleClick and returns null.
 */
package com.zalsalix.ljl.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the woven click body of MineFragment.
public class MineFragmentClickClosure extends AroundClosure {
    public MineFragmentClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Index 0 must be the MineFragment, 1 the clicked View and 2 the JoinPoint. The run argument is
        // not used.
        Object[] state = this.state;
        MineFragment.handleClick((MineFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
