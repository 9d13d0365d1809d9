/*
 * Rescales the app's DisplayMetrics so that a design size in dp fills the real screen width or
 * height. init saves the original metrics once into matchInfo, and must run before adapt because
 * the adjust methods read matchInfo and would throw otherwise. registerActivityCallbacks calls
 * adapt for every Activity as it is created. Mode 0 overwrites density, densityDpi and
 * scaledDensity; mode 1 overwrites only xdpi. restoreMetrics writes the saved values back for one
 * mode.
 */
package com.brasano.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;

public final class ScreenAdaptationUtil {

    private ScreenAdaptationUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Snapshot of the unmodified screen values; densityDpi is kept as a float and cast back to int
     * when restored.
     */
    public static class MatchInfo {

        private float density;
        private float densityDpi;
        private float scaledDensity;
        private float xdpi;
        private int width;
        private int height;


        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public float getScaledDensity() {
            return scaledDensity;
        }

        public void setScaledDensity(float scaledDensity) {
            this.scaledDensity = scaledDensity;
        }


        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }


        public float getDensity() {
            return density;
        }

        public void setDensity(float density) {
            this.density = density;
        }

        public float getDensityDpi() {
            return densityDpi;
        }

        public void setDensityDpi(float densityDpi) {
            this.densityDpi = densityDpi;
        }

        public float getXdpi() {
            return xdpi;
        }

        public void setXdpi(float xdpi) {
            this.xdpi = xdpi;
        }
    }

    //备份屏幕参数
    private static MatchInfo matchInfo;

    /**
     * Only the first call fills matchInfo, so later calls keep the first snapshot, but each call
     * registers another ComponentCallbacks.
     */
    public static void init(@NonNull final Application application) {
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
            matchInfo.setWidth(displayMetrics.widthPixels);
            matchInfo.setHeight(displayMetrics.heightPixels);
            matchInfo.setDensity(displayMetrics.density);
            matchInfo.setDensityDpi(displayMetrics.densityDpi);
            matchInfo.setScaledDensity(displayMetrics.scaledDensity);
            matchInfo.setXdpi(displayMetrics.xdpi);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            //监听系统设置中字体大小切换
            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // Refreshes the saved scaledDensity from the application's current metrics
                    // whenever fontScale is positive, so adjustDensity's font ratio follows the
                    // user's font-size setting.
                    if (newConfig != null && newConfig.fontScale > 0) {//用户更改字体
                        matchInfo.setScaledDensity(application.getResources().getDisplayMetrics().scaledDensity);
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }


    }

    /**
     * Static and set once, so only the first call's baseDp, type and mode take effect; later calls
     * do nothing.
     */
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * 适配所有activity
     *
     * @param type        以哪个方向为准
     * @param baseDp      参考设备宽高
     * @param mode        适配方式
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void registerActivityCallbacks(@NonNull final Application application, final float baseDp, final int type, final int mode) {
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Each Activity is adapted as it is created, before it inflates views that use
                    // dp values.
                    if (activity != null) {
                        adapt(activity, baseDp, type, mode);
                    }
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

                }
            };
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }


    /**
     * 适配
     *
     * @param baseDp  参考设备宽高(设计图宽度)
     * @param type    已哪个方向为准(0为宽,1位高,其余为宽)
     * @param mode    哪种适配模式DENSITY,XDPI宽高适配方式
     */
    public static void adapt(@NonNull Context context, float baseDp, int type, int mode) {
        // Zero would make the float division produce Infinity. A mode other than 0 or 1 changes
        // nothing.
        if (baseDp == 0)
            throw new UnsupportedOperationException("The designSize cannot be equal to 0");
        if (mode == 0) {
            adjustDensity(context, baseDp, type);
        } else if (mode == 1) {
            adjustXdpi(context, baseDp, type);
        }
    }

    /**
     * 恢复全部参数
     */
    public static void restoreAll(@NonNull Context context) {
        restoreMetrics(context, 0);
        restoreMetrics(context, 1);
    }

    /**
     * Does nothing before init. Mode 0 restores the three density fields and mode 1 restores xdpi,
     * the same split that adapt uses.
     */
    public static void restoreMetrics(@NonNull Context context, int mode) {
        if (matchInfo != null) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            if (mode == 0) {
                if (displayMetrics.density != matchInfo.getDensity())
                    displayMetrics.density = matchInfo.getDensity();

                if (displayMetrics.densityDpi != matchInfo.getDensityDpi())
                    displayMetrics.densityDpi = (int) matchInfo.getDensityDpi();

                if (displayMetrics.scaledDensity != matchInfo.getScaledDensity())
                    displayMetrics.scaledDensity = matchInfo.getScaledDensity();
            } else if (mode == 1) {
                if (displayMetrics.xdpi != matchInfo.getXdpi())
                    displayMetrics.xdpi = matchInfo.getXdpi();
            }
        }
    }

    /**
     * 宽高适配
     *
     * @param designSize 设计图宽度
     */
    private static void adjustDensity(@NonNull Context context, float designSize, int type) {
        // Example: width 1080 px with designSize 360 gives targetDensity 3.0 and densityDpi 160 *
        // 3 = 480. If the saved scaledDensity is 3.3 and density is 2.75, the ratio 1.2 gives
        // targetScaledDensity 3.6, so the user's font scale is kept. Any type other than 1 uses
        // the width.
        float targetDensity = 0;// 参考宽高/设计图宽度
        float targetScaledDensity = 0;
        switch (type) {
            case 0:
                targetDensity = matchInfo.getWidth() * 1.0f / designSize; // dp计算
                break;
            case 1:
                targetDensity = matchInfo.getHeight() * 1.0f / designSize;
                break;
            default:
                targetDensity = matchInfo.getWidth() * 1.0f / designSize;
                break;
        }
        targetScaledDensity = targetDensity * (matchInfo.getScaledDensity() / matchInfo.getDensity());

        // 要适配的屏幕尺寸参数
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        displayMetrics.density = targetDensity;
        // DENSITY_DEFAULT is 160, the dpi at which one dp equals one pixel.
        displayMetrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * targetDensity);
        displayMetrics.scaledDensity = targetScaledDensity;
    }

    /**
     * xdpi适配
     */
    private static void adjustXdpi(@NonNull Context context, float designSize, int type) {
        float targetXdpi = 0;
        if (type == 0) {
            // One pt unit converts at xdpi / 72 pixels, so designSize pt spans the whole side; for
            // example, 1080 * 72 / 360 gives 216.
            targetXdpi = matchInfo.getWidth() * 72.0f / designSize;
        } else if (type == 1) {
            targetXdpi = matchInfo.getHeight() * 72.0f / designSize;
        } else {
            targetXdpi = matchInfo.getWidth() * 72.0f / designSize;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Changes the context's Resources metrics in place, so the change affects every view
        // inflated through those resources.
        displayMetrics.xdpi = targetXdpi;
    }

}
