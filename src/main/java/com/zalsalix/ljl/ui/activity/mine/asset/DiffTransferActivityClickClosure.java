/*
 * Lets the click aspect proceed into DiffTransferActivity.handleClick.
 */
package com.zalsalix.ljl.ui.activity.mine.asset;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds the activity, view and join point so the aspect can run handleClick when it proceeds.
 */
public class DiffTransferActivityClickClosure extends AroundClosure {
	public DiffTransferActivityClickClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// Slots 0, 1 and 2 are the activity, the view and the join point; the run argument is not
		// read.
		DiffTransferActivity.handleClick((DiffTransferActivity) state[0], (View) state[1], (JoinPoint) state[2]);
		// run always returns null to the aspect.
		return null;
	}
}
