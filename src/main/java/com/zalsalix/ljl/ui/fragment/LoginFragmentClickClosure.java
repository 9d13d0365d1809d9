/*
 * Holds the fragment, the clicked view and the join point captured in LoginFragment.onClick. When
 * SingleClickAspect lets the click proceed, it hands them to LoginFragment.handleClick.
 */
package com.zalsalix.ljl.ui.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginFragmentClickClosure extends AroundClosure {

  public LoginFragmentClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The state holds the fragment, the clicked view, then the join point; handleClick expects
    // that order.
    LoginFragment.handleClick((LoginFragment)state[0], (View)state[1], (JoinPoint)state[2]);
    // Always null, because handleClick returns nothing.
    return null;
  }
}
