/*
 * Aspect with no advice of its own. Its static block builds the single shared instance, and any
 * throwable from that step is kept in ajc$initFailureCause.
 */
package com.brasano.aspectj.aspectj;

import org.aspectj.lang.annotation.Aspect;

@Aspect
public class InterceptAspect {

    private static Throwable ajc$initFailureCause;
    public static InterceptAspect instance;

    public InterceptAspect() {

    }

    private static void ajc$init() {
        instance = new InterceptAspect();
    }

    static {
        try {
            InterceptAspect.ajc$init();
        } catch (Throwable ex) {
            InterceptAspect.ajc$initFailureCause = ex;
        }
    }
}
