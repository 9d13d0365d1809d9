/*
 * Guards methods marked with JSingleClick against rapid repeat clicks. The first View among the
 * call's arguments is checked with SingleClickUtil using the annotation's value, and the method
 * runs only if that check does not report a fast double click. Calls without any View argument run
 * unchanged. aspectOf returns the instance created in the static block, or throws
 * NoAspectBoundException with the saved cause.
 */
package com.brasano.aspectj.aspectj;

import android.view.View;

import com.brasano.aspectj.annotation.JSingleClick;
import com.brasano.aspectj.util.DebugLog;
import com.brasano.aspectj.util.SingleClickUtil;
import com.brasano.aspectj.util.Utils;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Aspect;

/**
 * 快速点击拦截
 */
@Aspect
public class SingleClickAspect {

    private static Throwable ajc$initFailureCause;
    public static SingleClickAspect instance;

    public SingleClickAspect() {

    }

    private static void ajc$init() {
        instance = new SingleClickAspect();
    }

    public static SingleClickAspect aspectOf() {
        if(instance == null) { throw new org.aspectj.lang.NoAspectBoundException("com.brasano.aspectj.aspectj.SingleClickAspect", ajc$initFailureCause);}
        return instance;
    }

    public void checkSingleClick(final ProceedingJoinPoint joinPoint, JSingleClick singleClick) throws Throwable {
        // 获取切入点参数
        Object[]    objects = joinPoint.getArgs();
        View        target  = null;

        // 筛选View
        for (Object object : objects) {
            if (object instanceof View) {
                target = (View) object;
                break;
            }
        }

        if (target == null) {
            // 直接运行
            joinPoint.proceed();
            return;
        }

        // A dropped call is only logged with the method info and view id, and no return value is
        // passed back on either path.
        if (SingleClickUtil.isFastDoubleClick(target, singleClick.value())) {
            // 如果在事件的默认时间内，则为快速点击(无效)
            DebugLog.debug(Utils.getMethodInfo(joinPoint) + ":发生快速点击，View id:" + target.getId());
        } else {
            // 否则允许点击事件
            joinPoint.proceed();
        }
    }

    static {
        try {
            ajc$init();
        } catch (Throwable ex) {
            ajc$initFailureCause = ex;
        }
    }
}
