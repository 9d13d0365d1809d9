package com.zalsalix.ljl.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Runs the woven item click body of MineFragment$1.
public class MineFragment$1$AjcClosure1 extends AroundClosure { 
public MineFragment$1$AjcClosure1(Object[] args) {
super(args);
}

@Override
public Object run(Object[] args) {
// Casts follow the array built in MineFragment$1.onItemClick: listener, adapter, view, boxed
// position, join point.
Object[] state = this.state;
{
MineFragment$1.handleItemClick((MineFragment$1) state[0], (BaseQuickAdapter) state[1], (View) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
}
return null;
}
}
