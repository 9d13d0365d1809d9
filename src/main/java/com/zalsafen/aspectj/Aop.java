/*
 * Static holder for the application context, an Interceptor and the listener for refused
 * permission requests. init must be called from the Application first, because getContext throws
 * ExceptionInInitializerError until then and PermissionUtils reads the context as soon as it
 * loads.
 */
package com.zalsafen.aspectj;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.brasano.aspectj.common.Interceptor;
import com.brasano.aspectj.util.PermissionUtils;

public class Aop {

    private static Context          context;
    private static Interceptor      interceptor;
    private static PermissionUtils.OnPermissionDeniedListener     permissionDeniedListener;

    private static void checkInit() {
        if (context == null) {
            throw new ExceptionInInitializerError("请先在全局Application中调用 Aop.init() 初始化！");
        }
    }

    public static void init(Application application) {
        // Keeps the application context rather than the Application passed in.
        context = application.getApplicationContext();
    }

    /**
     * Returns null until setPermissionDeniedListener has been called, so callers check before use.
     */
    public static PermissionUtils.OnPermissionDeniedListener getPermissionDeniedListener(){
        return permissionDeniedListener;
    }

    public static Context getContext() {
        checkInit();
        return context;
    }

    /**
     * 设置拦截器
     */
    public static void setInterceptor(@NonNull Interceptor interceptor) {
        Aop.interceptor    = interceptor;
    }

    /**
     * 设置权限申请被拒绝时的回调
     */
    public static void setPermissionDeniedListener(@NonNull PermissionUtils.OnPermissionDeniedListener permissionDeniedListener) {
        Aop.permissionDeniedListener    = permissionDeniedListener;
    }

}
