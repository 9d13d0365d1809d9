/*
 * Wraps a ServiceFragment click so SingleClickAspect can run it later. The constructor stores the
 * captured array as state, and run unpacks it into handleClick when the aspect proceeds, always
 * returning null.
 */
package com.zalsalix.ljl.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs ServiceFragment.handleClick from captured state: [0] fragment, [1] view, [2] join point.
 * The args passed to run are not used.
 */
public class ServiceFragmentClickClosure extends AroundClosure {
  public ServiceFragmentClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    ServiceFragment.handleClick((ServiceFragment) state[0],(View) state[1],(JoinPoint) state[2]);
    return null;
  }
}
