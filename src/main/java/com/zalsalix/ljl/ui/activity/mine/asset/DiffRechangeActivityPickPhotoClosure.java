/*
 * Lets the permission aspect run DiffRechangeActivity.pickPhoto once it decides to proceed.
 */
package com.zalsalix.ljl.ui.activity.mine.asset;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the permission aspect proceeds through. state[0] is the activity and state[1] the join
 * point, as packed by uploadImage.
 */
public class DiffRechangeActivityPickPhotoClosure extends AroundClosure {
  public DiffRechangeActivityPickPhotoClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Only two slots are read, because picking a photo involves no view.
    DiffRechangeActivity.pickPhoto((DiffRechangeActivity) state[0], (JoinPoint) state[1]);
    // run always returns null to the aspect.
    return null;
  }
}
