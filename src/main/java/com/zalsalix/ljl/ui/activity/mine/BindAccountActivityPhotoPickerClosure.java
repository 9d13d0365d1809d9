/*
 * When PermissionAspect lets uploadImage proceed, run casts the two stored slots and calls
 * BindAccountActivity.openPhotoPicker, ignoring its own args and returning null.
 */
package com.zalsalix.ljl.ui.activity.mine;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Body that PermissionAspect proceeds into for uploadImage. state must match the array built
 * there: {activity, joinPoint}.
 */
public class BindAccountActivityPhotoPickerClosure extends AroundClosure {
    public BindAccountActivityPhotoPickerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // A state array built in another order fails here with a ClassCastException.
        BindAccountActivity.openPhotoPicker((BindAccountActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
