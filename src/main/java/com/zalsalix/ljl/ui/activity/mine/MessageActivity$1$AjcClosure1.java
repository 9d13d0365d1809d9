package com.zalsalix.ljl.ui.activity.mine;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Carries one item click's arguments so the aspect can proceed into openItem.
 */
public class MessageActivity$1$AjcClosure1 extends AroundClosure {
  public MessageActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) {
    // These indexes must match the order of commonMethodArgs in MessageActivity$1.onItemClick:
    // listener, adapter, view, boxed position, join point.
    Object[] state = this.state;
    MessageActivity$1 this$0 = (MessageActivity$1) state[0];
    BaseQuickAdapter adapter = (BaseQuickAdapter) state[1];
    View view = (View) state[2];
    int position = Conversions.intValue(state[3]);
    JoinPoint joinPoint = (JoinPoint) state[4];
    MessageActivity$1.openItem(this$0, adapter, view, position, joinPoint);
    return null;
  }
}
