/*
 * Aspect with no advice of its own. Its static block creates the single instance and records any
 * throwable from that step in ajc$initFailureCause.
 */
package com.brasano.aspectj.aspectj;

import org.aspectj.lang.annotation.Aspect;

@Aspect
public class Precedence {

    private static Throwable ajc$initFailureCause;
    public static Precedence instance;

    public Precedence() {

    }

    private static void ajc$init() {
        instance = new Precedence();
    }

    static {
        try {
            ajc$init();
        } catch (Throwable ex) {
            ajc$initFailureCause = ex;
        }
    }

}
