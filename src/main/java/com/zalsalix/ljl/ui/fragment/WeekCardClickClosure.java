/*
 * Closure that replays a week-card child click. WeekCardClickListener stores the click's arguments
 * as state, and when SingleClickAspect proceeds, run passes them to selectWeekCard.
 */
package com.zalsalix.ljl.ui.fragment;

import android.view.View;

import com.zalsalix.ljl.utils.adapter.BaseRecyclerViewAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WeekCardClickClosure extends AroundClosure {

  public WeekCardClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Reads the state slots in the order WeekCardClickListener packs them: listener, adapter,
    // view, boxed position, join point.
    WeekCardClickListener.selectWeekCard((WeekCardClickListener) state[0], (BaseRecyclerViewAdapter) state[1], (View) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
    // selectWeekCard returns nothing, so the aspect always gets null back.
    return null;
  }
}
