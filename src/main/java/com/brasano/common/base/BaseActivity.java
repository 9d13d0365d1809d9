/*
 * Base class for screens that use a presenter. onCreate sets the window and orientation, inflates
 * the subclass layout and binds ButterKnife views. It then lets initData create the presenter,
 * attaches it, registers for network changes, and finally calls initView and initListener.
 * Token-failure broadcasts are received only between onResume and onPause. The class also pins the
 * font scale to 1 and adds a rotating loading dialog, toast helpers, an activity launcher that
 * checks the target resolves first, and a double-press back-key exit.
 */
package com.brasano.common.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brasano.common.R;
import com.brasano.common.receiver.TokenFailureReceiver;
import com.brasano.common.utils.DialogUtil;
import com.brasano.common.utils.LogUtil;
import com.brasano.common.utils.StatusBarUtil.StatusBarUtil;
import com.brasano.common.utils.ToastUtils;
import com.brasano.common.utils.Utils;
import com.brasano.common.utils.network_util.utils.NetworkManager;
import com.brasano.common.web.ui.WebActivity;

/**
 * @Name :  BaseActivity基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends FragmentActivity implements IBaseView {

  protected T presenter;
  private View loadingView;
  private DialogUtil loadingDialog = null;
  private ImageView loadingImage;

  /**
   * Created in onResume and set back to null in onPause, so a new receiver is registered on each
   * resume.
   */
  private TokenFailureReceiver tokenFailureReceiver;//token失效广播接收器

  /**
   * Screens create their presenter in initPresenter, which initData runs.
   */
  protected void initData() {
    initPresenter();
  }

  protected void initPresenter() {
  }

  protected abstract int getLayoutId();

  protected abstract void initView();

  protected abstract void initListener();

  public Context context;


    //---------------------初始化方法-------------------
    /**
     * 初始化状态栏
     */
    private void initStatusBar() {
        StatusBarUtil.setRootFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
    }


    /**
     * 启动Loading动画
     */
  private void startLoadingAnimation() {
    if (loadingView == null) {
      loadingView = Utils.inflateView(R.layout.dialog_loading);
      loadingImage = loadingView.findViewById(R.id.img);
    }
      if (loadingImage != null) {
          // Starts the rotation only when no animation is attached, so repeated calls do not
          // restart it.
          if (loadingImage.getAnimation() == null) { //如果动画未开始则启动
              Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_animation);//设置Loading旋转动画
              loadingImage.startAnimation(rotateAnimation);
          }
      }
  }

    //---------------------生命周期方法-------------------

    //方便Activity中快速设置request
    public void hideTitleBar(){
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 监听横竖屏变化
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called here for its side effect: it resets the font scale to 1 before
        // the superclass handles the change.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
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
            // Writes the scale back into the Resources' own configuration with
            // updateConfiguration, so the system font-size setting does not change text size in
            // this activity.
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;

    }

    /**
     * 创建时调用
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws, so this step has
        // to stay ahead of the layout.
        hideTitleBar();//隐藏标题栏
        initStatusBar();//沉浸式状态栏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏

        //全局初始化Layout、初始化ButterKnife注解框架、子类初始化数据
        setContentView(getLayoutId());
        context = this;
        ButterKnife.bind(this);
        // initData runs initPresenter, so a subclass that assigns presenter there gets it attached
        // in the next step; a presenter assigned later is not attached here.
        initData();
        //子类Activity绑定P
        if (presenter != null) {
            presenter.attachView(this);
        }
        NetworkManager.getDefault().registerObserver(this);//注册网络状态监听
        initView(); //子类初始化视图
        initListener(); //子类初始化监听
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("receiver_token_failure");
        if (tokenFailureReceiver == null) {
            tokenFailureReceiver = new TokenFailureReceiver();
        }
        registerReceiver(tokenFailureReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (tokenFailureReceiver != null) {
            unregisterReceiver(tokenFailureReceiver);
            tokenFailureReceiver = null;
        }
    }

    /**
     * 销毁时调用
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getRefWatcher returns the application's watcher, which is set only at the end of
        // BaseApplication.onCreate.
        BaseApplication.getRefWatcher(this).watch(this);//检测内存泄漏
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        NetworkManager.getDefault().unRegisterObserver(this);
    }

    //---------------------基础方法--------------------

    /**
     * Toast(Resources资源文件)
     */
    public void showToast(int resId) {
        ToastUtils.show(resId);
    }

    /**
     * Toast(字符串)
     */
    public void showToast(String text) {
        ToastUtils.show(text);
    }

    /**
     * 停止加载动画并关闭加载框
     */
    @Override
    public void showLoading() {
        if (loadingImage != null) {
            if (loadingImage.getAnimation() != null) {
                loadingImage.clearAnimation();
            }
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 启动加载动画并显示加载框
     */
    @Override
    public void hideLoading() {
        // The loading view must exist before DialogUtil is built around it, so the animation step
        // runs first; an existing dialog is reused and shown again only if it is hidden.
        startLoadingAnimation();//启动动画
        if (loadingDialog == null) {
            loadingDialog = new DialogUtil(this, loadingView);
            loadingDialog.show();
        } else if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }


    /**
     * 显示信息
     */
    @Override
    public void showMessage(String code, String msg) {
        // code is not used; a null msg shows an empty toast.
        showToast(msg == null ? "" : msg);
    }

    /**
     * startActivity方法
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        // -1 is a negative request code, so Android starts the activity without sending a result
        // back.
        startActivityForResult(clz, bundle, -1); //内部调用另一个带予返回的方法
    }

  /**
   * 打开H5页面
   */
  public void openWebPage(String url, String webTitle) {
    if (TextUtils.isEmpty(url)) {
      showToast("开发中...");
      return;
    }

    if (!url.startsWith("http://") && !url.startsWith("https://")) {
      url = "http://" + url;
    }
    Bundle bundle = new Bundle();
    bundle.putString("web_url", url);
    bundle.putString("web_title", webTitle);
    startActivity(WebActivity.class, bundle);
  }

    /**
     * startActivityForResult方法
     */
    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // resolveActivity returns null when nothing matches the intent; then only a log line is
        // written, instead of startActivityForResult throwing ActivityNotFoundException.
        ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null) {
            startActivityForResult(intent, requestCode);
        } else {
            LogUtil.log("activity not found for " + clz.getSimpleName());
        }
    }


    /**
     * 返回键的处理
     */
    private long lastBackPressTime; //上次按下后退键的时间

  /**
   * Returns true for the back key to mark it as handled, and passes other keys to the superclass
   * onKeyDown. This class does not override onKeyDown itself, so a subclass has to call this
   * method.
   */
  public boolean handleBackKey(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      long curTime = System.currentTimeMillis();
      //判断当前减去上次按键时间是否大于2S，即可进行应用退出处理
      if (curTime - lastBackPressTime > 2 * 1000) {
        showToast("再按一次真的会退出了哦~");
        lastBackPressTime = curTime;
      } else {
        AppManager.getInstance().exitApp(this);
      }
      return true;
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

}
