/*
 * Keeps a process-wide stack of activities in a static field and exposes it through a lazily
 * created singleton. Activities added with pushActivity can be finished one at a time, all
 * together, or by exitApp, which also ends the process. The stack is created only in pushActivity,
 * so the other methods need at least one push first.
 */
package com.brasano.common.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.NoSuchElementException;
import java.util.Stack;

/**
 * Activity管理器类
 * 只管理项目内存栈中的Activity实例
 */
public class AppManager {

    //单例模式

    //Activity栈
    private static Stack<Activity> activityStack;

    private static AppManager instance;

    private AppManager() { }

    /**
     * 单一实例
     */
    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     *添加Activity到堆栈
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }


    /**
     * 结束Activity
     */
    public void finishActivity(Activity activity) {
        // A null activity is ignored; a non-null one that was never pushed is still finished,
        // because Stack.remove just returns false.
        if (activity != null) {
            //移除内存中实例
            activityStack.remove(activity);
            //自己finish
            activity.finish();
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        // Finishes the activities from bottom to top, then clears the stack so no finished
        // instance stays referenced.
        int activitySize = activityStack.size();
        for (int i = 0; i < activitySize; i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 获取当前Activity(堆栈中最后一个压入的)
     */
    public Activity currentActivity() {
        Activity activity = null;
        try {
            // On an empty stack lastElement throws NoSuchElementException; the catch prints it, so
            // the caller gets null.
            activity = activityStack.lastElement();
        } catch (NoSuchElementException e) {
            e.printStackTrace();
        }
        return activity;
    }


    /**
     * 应用退出，杀死所有Activity
     */
    public void exitApp(Context mContext) {
        try {
            //结束所有Activity
            finishAllActivities();
            //杀死本进程
            ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE)).restartPackage(mContext.getPackageName());
            // Ends the process; any exception before this point is printed and the method returns
            // normally.
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
