/*
 * Annotation type that holds the debounce window, in milliseconds, within which repeat clicks on
 * one view are dropped by the click aspect.
 */
package com.brasano.aspectj.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A second click on the same view within value() milliseconds is dropped (SingleClickAspect).
 * Read by reflection at the woven call, hence RUNTIME.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSingleClick {
    /**
     * With the default of 500, a repeat click 499 ms after the last passing one is dropped and one
     * at 500 ms passes, because the check uses a strict less-than.
     */
    long value() default 500;
}
