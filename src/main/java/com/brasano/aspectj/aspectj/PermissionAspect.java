/*
 * Handles methods marked with JPermission. It asks for the annotation's permissions through
 * PermissionUtils, using the fragment manager of the object the intercepted method runs on, and
 * runs the method only once every wanted permission is granted. When the system must be asked, the
 * original call returns before the method runs, and the method runs later from the grant callback.
 * aspectOf hands out the single instance built by the static block, or throws
 * NoAspectBoundException carrying the saved init failure.
 */
package com.brasano.aspectj.aspectj;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.zalsafen.aspectj.Aop;
import com.brasano.aspectj.annotation.JPermission;
import com.brasano.aspectj.util.DebugLog;
import com.brasano.aspectj.util.PermissionUtils;
import com.brasano.aspectj.util.Utils;

import java.util.List;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Aspect;

/**
 * 权限申请拦截
 */
@Aspect
public class PermissionAspect {
    private static Throwable ajc$initFailureCause;
    public static PermissionAspect instance;

    private static void ajc$init() {
        instance = new PermissionAspect();
    }

    public PermissionAspect() {

    }

    public static PermissionAspect aspectOf() {
        if(instance == null) { throw new org.aspectj.lang.NoAspectBoundException("com.brasano.aspectj.aspectj.PermissionAspect", ajc$initFailureCause);}
        return instance;
    }

    /**
     * A target that is neither a Fragment nor a FragmentActivity leaves the manager null, which
     * makes request throw a RuntimeException.
     */
    public void checkPermission(final ProceedingJoinPoint joinPoint, JPermission permission) throws Throwable {
        FragmentManager fragmentManager = null;
        if (joinPoint.getThis() instanceof Fragment) {
            fragmentManager = ((Fragment) joinPoint.getThis()).getChildFragmentManager();
        } else if (joinPoint.getThis() instanceof FragmentActivity) {
            fragmentManager = ((FragmentActivity) joinPoint.getThis()).getSupportFragmentManager();
        }

        // 申请权限
        PermissionUtils.permission(permission.value())
                .setFullCallback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // Any value the intercepted method returns is discarded, and anything it
                        // throws is printed rather than passed to the caller.
                        try {
                            // 继续执行当前方法
                            joinPoint.proceed();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Only the denied list is logged and forwarded; the permanently denied
                        // list is not used here. The listener is optional and is skipped when Aop
                        // has none set.
                        DebugLog.error("权限申请被拒绝:" + Utils.listToString(permissionsDenied));
                        if (Aop.getPermissionDeniedListener() != null) {
                            Aop.getPermissionDeniedListener().onDenied(permissionsDenied);
                        }
                    }
                }).request(fragmentManager);
    }
    
    static {
        try {
            ajc$init();
        } catch (Throwable ex) {
            ajc$initFailureCause = ex;
        }
    }

}
