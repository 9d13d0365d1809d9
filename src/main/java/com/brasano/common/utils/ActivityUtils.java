/*
 * Builds explicit intents for a target activity class from the held context and launches them.
 * Every start overload funnels into the four-argument startActivityForResult, where request code
 * -1 means a plain start. The launch happens only when the package manager resolves the intent;
 * otherwise the class name is logged and nothing starts.
 */
package com.brasano.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The context must be an Activity, because startActivityForResult casts it to one. Any other
 * context throws ClassCastException.
 */
public class ActivityUtils {
    private Context context;

    public ActivityUtils(Context context) {
        this.context = context;
    }

    public static ActivityUtils of(Context context){
        return new ActivityUtils(context);
    }

    public void startActivity(Class<?> cls){
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls,  Bundle extras){
        // A negative request code makes startActivityForResult act like startActivity, so no
        // result comes back to the caller.
        startActivityForResult(cls, extras, -1);
    }

    public void startActivityForResult(Class<?> cls, int requestCode){
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls,  Bundle extras, int requestCode){
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (extras != null) intent.putExtras(extras);
        // resolveActivity returns null when the class is not declared as an activity, which avoids
        // an ActivityNotFoundException at launch.
        if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            ((Activity)context).startActivityForResult(intent, requestCode);
        }else {
            LogUtil.log("activity not found for "+cls.getSimpleName());
        }
    }
}
