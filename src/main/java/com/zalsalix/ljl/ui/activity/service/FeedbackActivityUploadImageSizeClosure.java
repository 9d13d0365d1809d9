package com.zalsalix.ljl.ui.activity.service;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs uploadImageSizeAdvice with the state stored by uploadImage(int).
 */
public class FeedbackActivityUploadImageSizeClosure extends AroundClosure {
    public FeedbackActivityUploadImageSizeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] temp = state;
        // The size is stored boxed at index 1 and unboxed here.
        FeedbackActivity.uploadImageSizeAdvice((FeedbackActivity)
                temp[0], Conversions.intValue(temp[1]), (JoinPoint) temp[2]);
        return null;
    }
}
