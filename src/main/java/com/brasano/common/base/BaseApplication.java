/*
 * Application subclass that sets up shared services at startup. attachBaseContext installs
 * MultiDex and stores the attach time. onCreate then sets up, in order, the utilities, the saved
 * locale, activity lifecycle tracking, screen adaptation, network monitoring, the Retrofit-backed
 * HTTP proxy, an initialization service, AOP permission handling and LeakCanary. The font scale is
 * pinned to 1, and the saved locale is applied again on every configuration change.
 */
package com.brasano.common.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.widget.Toast;

import com.zalsafen.aspectj.Aop;
import com.brasano.common.R;
import com.brasano.common.api.httpUtil.HttpProxy;
import com.brasano.common.api.ApiSettings;
import com.brasano.common.api.httpUtil.retrofit.RetrofitProxy;
import com.brasano.common.service.InitializeService;
import com.brasano.common.utils.LocaleUtils;
import com.brasano.common.utils.SPUtils;
import com.brasano.common.utils.ScreenAdaptationUtil;
import com.brasano.common.utils.Utils;
import com.brasano.common.utils.network_util.utils.NetworkManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class BaseApplication extends Application{

    private RefWatcher refWatcher;   //leakCanary监测内存溢出引用
    /**
     * Set to this in onCreate; the permission-denied listener uses it as the context for its
     * toast.
     */
    private BaseApplication application;   //全局Application复用

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColors(Utils.getColor(R.color.colorBlue), Utils.getColor(R.color.colorWhite));//全局设置主题颜色
            return new ClassicsHeader(context);
        });

    }

    //------------------------生命周期方法--------------------------

    /**
     * 附加上下文
     * @param base
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
        // Saves System.currentTimeMillis under "app_attach_time" through SPUtils, using the base
        // context, before onCreate runs.
        SPUtils.put(base,"app_attach_time", System.currentTimeMillis());
        MultiDex.install(this);
    }

    /**
     * 处理字体大小不统一问题
     * @return Resources
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null && res.getConfiguration().fontScale != 1) {//非默认值
            Configuration config = res.getConfiguration();
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;

    }

  /**
   * 监听横竖屏变化
   * @param newConfig
   */
  @SuppressLint("ObsoleteSdkInt")
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    if (newConfig.fontScale != 1)//非默认值
      getResources();
    super.onConfigurationChanged(newConfig);
    // If a saved locale exists, it becomes the JVM default and is written into a copy of the new
    // configuration; API 17 and above use setLocale, and older versions set the locale field
    // directly.
    Locale locale = LocaleUtils.getLocale(this);
    if (locale != null) {
      Locale.setDefault(locale);
      Configuration config = new Configuration(newConfig);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        config.setLocale(locale);
      } else {
        config.locale = locale;
      }
      getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }
  }

    /**
     * 1、onCreate早于所有onActivityCreate
     * 2、onCreate晚于attachBaseContext
     * 3、onConfigurationChanged在切换时会多次执行
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Kept for the permission-denied listener set up later in initPermissionRequests.
        application = this;

        //工具类初始化
        Utils.init(this);

        //设置语言
        LocaleUtils.setLocale(this, LocaleUtils.getLocale(this));

        //初始化Activity生命周期管理 ,并注册
        BaseLifecycleCallback.getInstance().register(this);

        //初始化屏幕适配
        ScreenAdaptationUtil.init(this);
        ScreenAdaptationUtil.adapt(this, 375, 0, 0);

        //初始化网络变化监听
        NetworkManager.getDefault().init(this);

        //初始化网络请求类
        HttpProxy.init(new RetrofitProxy(ApiSettings.baseUrl()));

        //启动初始化服务
        InitializeService.start(this);

        initPlaceholder();

        //初始化权限申请
        initPermissionRequests();

        //内存泄漏检测
        initRefWatcher();
    }

    @SuppressLint("StaticFieldLeak")
    private void initPlaceholder() {
    }

    /**
     * 低内存时执行
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * 性能优化的方法
     * @param level
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    //--------------非生命周期方法---------------

    /**
     * 获取RefWatcher
     */
    public static RefWatcher getRefWatcher(Context context) {
        // Works only when the application object is a BaseApplication, otherwise the cast throws;
        // returns null until initRefWatcher runs at the end of onCreate.
        return ((BaseApplication) context.getApplicationContext()).refWatcher;
    }

    private void initRefWatcher() {
        refWatcher = installLeakCanary();
    }

    private RefWatcher installLeakCanary() {
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return RefWatcher.DISABLED;
        }
        return LeakCanary.install(this);
    }

	/*
     * 权限申请
	 */

    private void initPermissionRequests() {
        Aop.init(this);
        Aop.setInterceptor(new AppInterceptor(this));
        // These four permissions are the set the denied listener compares against.
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.CALL_PHONE);
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionList.add(Manifest.permission.READ_PHONE_STATE);
        // The listener first shows a toast naming every denied permission, then decides whether to
        // exit.
        Aop.setPermissionDeniedListener(deniedList -> {
            Toast.makeText(BaseApplication.this.application, "拒绝权限 -> " + Arrays.toString(deniedList.toArray()), Toast.LENGTH_SHORT).show();
            // retainAll returns false only when the list is unchanged, meaning all four
            // permissions were denied, and only then does the app exit. Denying only CALL_PHONE
            // shrinks the copy and the app continues; the list itself stays whole for later
            // callbacks.
            if (!new ArrayList<>(permissionList).retainAll(deniedList)) {
                AppManager.getInstance().exitApp(BaseApplication.this);
            }
        });

    }

}
