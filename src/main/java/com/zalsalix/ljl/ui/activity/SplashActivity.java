/*
 * Shows the launch screen and then leaves it for AccountActivity. initListener reads the stored
 * first-run flag and posts a 3-second delayed jump to the account screen on a Handler. next()
 * hands its four listed permissions to PermissionAspect; if the aspect proceeds, nextBody plays a
 * bundled video and starts a 4-second RxJava timer that also opens the account screen. onDestroy
 * cancels the posted jump and the timer and stops location and playback. The back key needs two
 * presses within two seconds to exit.
 */
package com.zalsalix.ljl.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.VideoView;

import com.brasano.aspectj.annotation.JPermission;
import com.brasano.aspectj.aspectj.PermissionAspect;
import com.brasano.common.base.AppManager;
import com.brasano.common.base.BaseActivity;
import com.brasano.common.utils.SPUtils;
import com.brasano.common.utils.amap_util.AMapLocationUtil;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.activity.account.AccountActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Annotation;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SplashActivity extends BaseActivity {
    /**
     * video
     */
    VideoView mVideoView;
    /**
     * Loaded from the is_first preference in initListener, defaulting to true when nothing is
     * stored.
     */
    private Boolean isFirst = false;
    /**
     * Holds the nextBody timer so onDestroy can cancel it before it opens the account screen.
     */
    private Disposable timerDisposable = null;

    /**
     * Static and shared by all instances. The join point shape is built once in the static
     * initializer, and the annotation is filled in on the first next() call.
     */
    private static JoinPoint.StaticPart nextStaticPart;
    private static Annotation nextAnnotation;

    static {
        initJoinPoints();
    }

    /**
     * Milliseconds between the stored app_attach_time and the latest window focus change.
     */
    private long appStartDelay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initPresenter() {
    }

    /**
     * Calls go through PermissionAspect, and the real body in nextBody runs only if the
     * aspect proceeds.
     */
    @JPermission(value = {
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
    })
    private void next() {
        try {
            // Each call gets a new join point bound to this activity, while its static part is
            // reused.
            JoinPoint joinPoint = Factory.makeJP(nextStaticPart, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint aroundClosure = new SplashActivityNextClosure(args).linkClosureAndJoinPoint(69648);
            // The JPermission annotation is looked up by reflection only once, then cached in the
            // static field.
            Annotation annotation = nextAnnotation;
            if (annotation == null) {
                annotation = SplashActivity.class.getDeclaredMethod("next").getAnnotation(JPermission.class);
                nextAnnotation = annotation;
            }
            aspect.checkPermission(aroundClosure, (JPermission) annotation);
        } catch (Throwable throwable) {
            // Rethrows the throwable unchanged, so checked exceptions from the aspect surface
            // without being declared.
            throw rethrow(throwable);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initListener() {
        isFirst = SPUtils.get("is_first", true);

        goToAccount();
    }

    /**
     * Created with the constructing thread's Looper, so the posted jump runs on the main thread.
     */
    private final Handler handler = new Handler();

    public void goToAccount() {
        // Opens AccountActivity and finishes the splash 3000 ms after the call, unless onDestroy
        // removes the callback first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AccountActivity.startAccount(context);
                finish();
            }
        }, 3000);

    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops location, video and the timers so none of them outlive the screen.
        handler.removeCallbacksAndMessages(null);
        AMapLocationUtil.getInstance().stopLocation();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }

        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    private long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every back press. Because lastBackPressTime starts at 0, the first press only
        // records the time, and a second press within 2000 ms exits. Presses at 10,000 and 11,500
        // ms exit, while presses at 10,000 and 12,500 ms just restart the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackPressTime) > 2 * 1000) {
                lastBackPressTime = currentTime;
            } else {
                AppManager.getInstance().exitApp(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The view field becomes null after the binding's unbind, hence the checks here and in
        // onResume.
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mVideoView != null) {
            mVideoView.resume();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Falls back to 0 when no attach time is stored, in which case the delay equals the
        // current epoch time in milliseconds; otherwise a stored 1,000 and a current 1,800 give
        // 800.
        long startTime = SPUtils.get("app_attach_time", 0L);
        appStartDelay = System.currentTimeMillis() - startTime;

    }

    /**
     * 播放视频
     */
    private void playVideo() {
        //加载指定的视频文件
        String path = "android.resource://" + getPackageName() + "/" + R.raw.out1;
        // Both calls set the same android.resource URI, built from the package name and the raw
        // resource id, and playback starts right after.
        mVideoView.setVideoPath(path);
        mVideoView.setVideoURI(Uri.parse(path));
        mVideoView.start();//开始播放视频
    }

    // Body of next() that runs once the permission aspect lets it proceed
    static final void nextBody(SplashActivity activity, JoinPoint joinPoint) {
        activity.playVideo();

        // Flowable.timer emits once after 4000 ms and then completes. The wait runs on the io
        // scheduler, but completion is observed on the main thread, where the activity is started
        // and the splash finished. The disposable is kept so onDestroy can cancel it.
        activity.timerDisposable = Flowable.timer(4000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        AccountActivity.startAccount(activity.context);
                        activity.finish();
                    }
                })
                .subscribe();
    }

    /**
     * Runs from the static initializer, so the static part describing execution of next() exists
     * before any next() call builds a join point from it.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SplashActivity.java", SplashActivity.class);
        nextStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "next", "com.zalsalix.ljl.ui.activity.SplashActivity", "", "", "", "void"), 106);
    }

    // Rethrows any throwable without declaring checked exceptions
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the throwable passes through as it is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
