/*
 * Annotation type naming the runtime permissions a method needs; the permission aspect reads it by
 * reflection when the woven method is called.
 */
package com.brasano.aspectj.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The method runs only once these permissions are granted (PermissionAspect). Read by reflection
 * at the woven call, hence RUNTIME.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JPermission {
    String[] value();
}
