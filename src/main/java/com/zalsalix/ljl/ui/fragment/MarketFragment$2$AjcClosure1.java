package com.zalsalix.ljl.ui.fragment;

import android.view.View;

import com.zalsalix.ljl.utils.adapter.BaseRecyclerViewAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Runs the woven item child click body of MarketFragment$2.
public class MarketFragment$2$AjcClosure1 extends AroundClosure { 
public MarketFragment$2$AjcClosure1(Object[] args) {
super(args);
}

@Override
public Object run(Object[] args) {
// Casts follow the array built in MarketFragment$2.onItemChildClick: listener, adapter, view,
// boxed position, join point. The run argument is not used.
Object[] state = this.state;
{
MarketFragment$2.handleItemChildClick((MarketFragment$2) state[0], (BaseRecyclerViewAdapter) state[1], (View) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
}
return null;
}
}
