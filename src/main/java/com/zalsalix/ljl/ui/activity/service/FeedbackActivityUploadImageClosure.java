/*
 * Carries FeedbackActivity's no-argument photo upload through the aspect to pickAndUploadPhoto.
 */
package com.zalsalix.ljl.ui.activity.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs pickAndUploadPhoto with the activity and join point stored by uploadImage().
 */
public class FeedbackActivityUploadImageClosure extends AroundClosure {
    public FeedbackActivityUploadImageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // args is ignored. Index 0 is the activity and index 1 the join point.
        Object[] state = this.state;
        // No view is stored, so only two slots are read.
        FeedbackActivity.pickAndUploadPhoto((FeedbackActivity)
                state[0], (JoinPoint) state[1]);
        // run always returns null to the aspect.
        return null;
    }
}
