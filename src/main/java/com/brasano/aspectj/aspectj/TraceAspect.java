/*
 * Aspect without any advice. The static block constructs its only instance and stores a throwable
 * from that step in ajc$initFailureCause.
 */
package com.brasano.aspectj.aspectj;

import org.aspectj.lang.annotation.Aspect;

@Aspect
public class TraceAspect {

    private static Throwable ajc$initFailureCause;
    public static TraceAspect instance;

    public TraceAspect() {

    }

    private static void ajc$init() {
        instance = new TraceAspect();
    }

    static {
        try {
            ajc$init();
        } catch (Throwable ex) {
            ajc$initFailureCause = ex;
        }
    }

}
