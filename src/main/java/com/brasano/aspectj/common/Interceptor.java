package com.brasano.aspectj.common;

/**
 * Marker for the app's interceptor, stored by Aop.setInterceptor.
 */
public interface Interceptor {
}
