/*
 * Carries a DiffRechangeActivity click through the single-click aspect and, when the aspect
 * proceeds, back into handleClick.
 */
package com.zalsalix.ljl.ui.activity.mine.asset;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the single-click aspect proceeds through. state holds the activity, the clicked view and
 * the join point in that order, as packed by onClick.
 */
public class DiffRechangeActivityClickClosure extends AroundClosure {
  public DiffRechangeActivityClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // A state array packed in another order fails at these casts with a ClassCastException.
    DiffRechangeActivity.handleClick((DiffRechangeActivity) state[0], (View) state[1], (JoinPoint) state[2]);
    // run always returns null to the aspect.
    return null;
  }
}
