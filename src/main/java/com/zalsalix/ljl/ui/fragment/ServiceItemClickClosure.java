/*
 * Carries one service-list item click from ServiceItemClickListener.onItemClick to
 * SingleClickAspect and back. onItemClick packs the call's arguments into state, and when the
 * aspect proceeds, run replays them into handleItemClick.
 */
package com.zalsalix.ljl.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs ServiceItemClickListener.handleItemClick from captured state: [0] listener, [1] adapter, [2] view,
 * [3] boxed position, [4] join point. The slot order must match the array built in onItemClick, or
 * the casts fail.
 */
public class ServiceItemClickClosure extends AroundClosure {
  public ServiceItemClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Conversions.intValue unboxes the Integer that onItemClick stored with Conversions.intObject.
    ServiceItemClickListener.handleItemClick((ServiceItemClickListener) state[0],(BaseQuickAdapter) state[1],(View) state[2],Conversions.intValue(state[3]),(JoinPoint) state[4]);
    return null;
  }
}
