/*
 * Carries the click arguments from AssetTypeClickListener.onItemClick into the single click
 * aspect, and replays them into handleItemClick when the aspect proceeds.
 */
package com.zalsalix.ljl.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

// Runs the woven item click body of AssetTypeClickListener.
public class AssetTypeClickClosure extends AroundClosure {
    public AssetTypeClickClosure(Object[] args) {
        super(args);
    }

    /**
     * Reads the values from the state array given to the constructor, not from args, and returns
     * null because handleItemClick is void.
     */
    @Override
    public Object run(Object[] args) {
        // Casts follow the array built in AssetTypeClickListener.onItemClick: listener, adapter, view, boxed
        // position, join point.
        Object[] state = this.state;
        AssetTypeClickListener.handleItemClick((AssetTypeClickListener) state[0], (BaseQuickAdapter) state[1], (View) state[2], Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
