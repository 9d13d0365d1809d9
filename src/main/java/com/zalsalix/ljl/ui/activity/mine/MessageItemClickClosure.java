/*
 * Around-closure for message list item clicks. When SingleClickAspect proceeds, run unpacks the
 * stored listener, adapter, view, position and join point and calls
 * MessageItemClickListener.openItem.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Carries one item click's arguments so the aspect can proceed into openItem.
 */
public class MessageItemClickClosure extends AroundClosure {
  public MessageItemClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    // These indexes must match the order of state in MessageItemClickListener.onItemClick:
    // listener, adapter, view, boxed position, join point.
    Object[] state = this.state;
    MessageItemClickListener.openItem((MessageItemClickListener) state[0], (BaseQuickAdapter) state[1], (View) state[2],
        Conversions.intValue(state[3]), (JoinPoint) state[4]);
    return null;
  }
}
