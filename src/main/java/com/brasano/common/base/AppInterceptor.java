/*
 * Implements Interceptor and only keeps the BaseApplication passed to its constructor; it declares
 * no methods.
 */
package com.brasano.common.base;

import com.brasano.aspectj.common.Interceptor;

public final class AppInterceptor implements Interceptor {

    private final BaseApplication application;

    public AppInterceptor(BaseApplication application) {
        this.application = application;
    }
}
