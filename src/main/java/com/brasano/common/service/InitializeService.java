/*
 * Runs app-wide SDK setup off the main thread. start() enqueues a work item with job id 1 and the
 * action "initApplication". onHandleWork checks that action and calls initModules, which sets up
 * logging, then crash reporting, then the X5 web core, then the Sonic engine, and finally
 * afterInit. Every step runs on the JobIntentService worker thread for each matching item that is
 * enqueued.
 */
package com.brasano.common.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;
import android.util.Log;

import com.brasano.common.common.Constants;
import com.brasano.common.utils.Utils;
import com.brasano.common.web.vas_sonic.SonicRuntimeImpl;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.sonic.sdk.SonicConfig;
import com.tencent.sonic.sdk.SonicEngine;

@SuppressLint("Registered")
public class InitializeService extends JobIntentService {

    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag("cby")           // (Optional) Tag
                .build();

        // Log output goes to Logcat under the tag "cby", laid out by the pretty format strategy.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, InitializeService.class);
        intent.setAction("initApplication");
        // JobIntentService expects the same job id for every enqueue to the same service class, so
        // this id has to stay fixed.
        enqueueWork(context, InitializeService.class, 1, intent);
    }

    /**
     * bugly初始化
     */
    private void initCrashReport() {
        Context context = getApplicationContext();
        // 获取当前包名
        String packageName = context.getPackageName();
        // 获取当前进程名
        String processName = Utils.getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Only the main process uploads reports, meaning the one whose name equals the package
        // name, or a process whose name could not be resolved; other processes of the app do not
        // upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", Constants.isDebug, strategy);
    }


    private void initX5() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean arg0) {
                // Logs the flag QbSdk passes once view initialization of the X5 core finishes.
                Log.d("app", " onViewInitFinished is " + arg0);
            }
        };

        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * 初始化vas-sonic
     */
    private void initSonic() {
        // isGetInstanceAllowed becomes true once an engine exists, so a repeated run of this work
        // does not create a second SonicEngine.
        if (!SonicEngine.isGetInstanceAllowed()) {
            // 初始化SonicEngine
            SonicEngine.createInstance(new SonicRuntimeImpl(Utils.getApp()), new SonicConfig.Builder()
                    .build());
        }
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Intents without the action set by start() are ignored, so initialization runs only for
        // work enqueued through start().
        if ("initApplication".equals(intent.getAction())) {
            initModules();
        }
    }

    private void initModules() {
        initLogger();
        initCrashReport();
        initX5();
        initSonic();

        afterInit();
    }

    /**
     * 初始化后的操作
     */
    private void afterInit() {

    }
}
