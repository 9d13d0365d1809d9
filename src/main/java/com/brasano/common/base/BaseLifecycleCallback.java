/*
 * Activity lifecycle listener kept as a single instance. Once registered with the Application, it
 * pushes each created activity onto AppManager's stack and removes it when it is destroyed while
 * finishing. Only the created and destroyed hooks do anything.
 */
package com.brasano.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps AppManager's stack in step with the app's activities: each is pushed when created and
 * taken off when it is destroyed after finishing.
 */
public class BaseLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Built eagerly so that every register call hands the same listener to the Application;
     * registering it twice would deliver each event twice.
     */
    private static final BaseLifecycleCallback instance = new BaseLifecycleCallback();

    private BaseLifecycleCallback() {
    }

    public static BaseLifecycleCallback getInstance() {
        return instance;
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManager.getInstance().pushActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // An activity destroyed without finishing (recreated) must not be finished again here.
        if (activity.isFinishing()) {
            AppManager.getInstance().finishActivity(activity);
        }
    }
}
