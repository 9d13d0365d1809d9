/*
 * Carries FeedbackActivity's sized photo upload through the aspect to pickAndUploadPhotos.
 */
package com.zalsalix.ljl.ui.activity.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs pickAndUploadPhotos with the state stored by uploadImage(int).
 */
public class FeedbackActivityUploadImageSizeClosure extends AroundClosure {
    public FeedbackActivityUploadImageSizeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slots are activity, boxed size and join point; the run argument is not read.
        Object[] state = this.state;
        // The size is stored boxed at index 1 and unboxed here.
        FeedbackActivity.pickAndUploadPhotos((FeedbackActivity)
                state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
        // run always returns null to the aspect.
        return null;
    }
}
