/*
 * Holds a mutable static debug flag, which crash reporting setup reads, plus nested interfaces for
 * grouping constants, none of which declares members.
 */
package com.brasano.common.common;

public class Constants {
    /**
     * DEBUG
     */
    public static boolean isDebug;


    /**
     * Activity Action
     */
    public interface ActivityAction {


    }

    /**
     * AOP拦截器类型
     */
    public interface AopInterceptorType {

    }

    /**
     * language
     */
    public interface Language {


    }

    /**
     * SP
     */
    public interface SP {



    }





}
