/*
 * Lets the click aspect proceed into AssetsActivity.handleClick with the activity, view and join
 * point captured when the closure was built.
 */
package com.zalsalix.ljl.ui.activity.mine.asset;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AssetsActivityClickClosure extends AroundClosure {
    public AssetsActivityClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot order must match onClick: activity, view, join point. The args parameter is not
        // used.
        Object[] state = this.state;
        AssetsActivity.handleClick((AssetsActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        // run always returns null to the aspect.
        return null;
    }
}
