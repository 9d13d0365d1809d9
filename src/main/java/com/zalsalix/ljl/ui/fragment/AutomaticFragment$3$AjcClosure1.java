package com.zalsalix.ljl.ui.fragment;

import android.view.View;

import com.zalsalix.ljl.utils.adapter.BaseRecyclerViewAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AutomaticFragment$3$AjcClosure1 extends AroundClosure {

  public AutomaticFragment$3$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    {
      // Reads the state slots in the order AutomaticFragment$3 packs them: listener, adapter,
      // view, boxed position, join point.
      AutomaticFragment$3.selectWeekCard((AutomaticFragment$3) state[0], (BaseRecyclerViewAdapter) state[1], (View) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
    }
    return null;
  }
}
