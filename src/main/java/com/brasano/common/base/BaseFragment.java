/*
 * Base class for fragments that use a presenter, driven by the support Fragment lifecycle.
 * onCreateView inflates the layout once and binds ButterKnife views, and onViewCreated calls
 * initListener and then initView. onActivityCreated comes after onViewCreated and calls
 * initParams, attaches the presenter and then initData. Because of this order, views and listeners
 * are set up before the presenter is attached or any data loads. The class also adds the same
 * loading dialog, toast, web page and activity launch helpers as the activity base class.
 */
package com.brasano.common.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brasano.common.R;
import com.brasano.common.utils.DialogUtil;
import com.brasano.common.utils.LogUtil;
import com.brasano.common.utils.ToastUtils;
import com.brasano.common.utils.Utils;
import com.brasano.common.web.ui.WebActivity;

/**
 * @Name :  BaseFragment基类
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements IBaseView {

  protected T presenter; //绑定的Presenter
  private View loadingView;
  private DialogUtil loadingDialog;
  private ImageView loadingImage;
  /**
   * Loaded once with the application context and reused each time the animation starts.
   */
  private Animation loadingAnimation;
  public abstract void initData();//初始化数据

  public abstract int getLayoutId();

  public abstract void initView();

  public abstract void initListener();

  protected abstract void initParams();

  public Context context;//当前上下文

  protected View mView = null;
  /**
   * Set on every onCreateView and released in onDestroyView.
   */
  Unbinder unbinder;

  //---------------------初始化方法-------------------

  /**
   * 启动Loading动画
   */
  private void startLoadingAnimation() {

    if (loadingView == null) {
      loadingView = Utils.inflateView(R.layout.dialog_loading);
      loadingImage = loadingView.findViewById(R.id.img);
    }
    if (loadingImage != null) {
      if (loadingImage.getAnimation() == null) { //如果动画未开始则启动
        if (loadingAnimation == null) {
          loadingAnimation = AnimationUtils.loadAnimation(Utils.getApp(), R.anim.loading_animation);//设置Loading旋转动画
        }
        loadingImage.startAnimation(loadingAnimation);
      }
    }

  }


  //---------------------生命周期方法-------------------



  /**
   * 1.绑定Presenter
   * 2.初始化数据
   */
  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // initParams runs before the presenter check, so a subclass can assign presenter there to have
    // it attached.
    initParams();
    //绑定P
    if (presenter != null) {
      presenter.attachView(this);
    }
    initData();
  }

  /**
   * 最后初始化视图(有Listener初始化)
   */
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initListener();
    initView();
  }

  /**
   * View布局创建时
   */
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    if (mView == null) {
      // The inflated view is kept in mView and returned again if the view is created a second
      // time; attachToRoot is false because the fragment manager adds the view to container
      // itself.
      mView = inflater.inflate(getLayoutId(), container, false);
    }
    unbinder = ButterKnife.bind(this, mView);
    // context is the host activity, or null when the fragment is not attached.
    context = getActivity();
    return mView;
  }



  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // presenter.onDestroy runs when the view is destroyed, but the field is kept, so onDestroy
    // calls it again before clearing it.
    if (presenter != null) {
      presenter.onDestroy();
    }
    unbinder.unbind();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.onDestroy();
      presenter = null;
    }
  }

  //--------------------基础方法-------------------

  /**
   * Toast(资源文件)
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
   * 取消加载动画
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
    startLoadingAnimation();
    if (loadingDialog == null) { //原理可能无context而未初始化，需先判空初始化
      // With no context no dialog is created; a later call tries again.
      if (getContext() != null) {
        loadingDialog = new DialogUtil(getContext(), loadingView);
        loadingDialog.show();
      }
    } else if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
  }


  /**
   * 显示信息
   */
  @Override
  public void showMessage(String code, String msg) {
    // A null message shows nothing, unlike BaseActivity, which shows an empty toast.
    if (msg != null) {
      showToast(msg);
    }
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

  //startActivity方法
  public void startActivity(Class<?> clz, Bundle bundle) {
    startActivityForResult(clz, bundle, -1); //内部调用另一个带予返回的方法
  }

  //startActivityForResult方法
  public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
    Intent intent = new Intent();
    // getActivity must be non-null here, so this works only while the fragment is attached.
    intent.setClass(getActivity(), clz);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    ResolveInfo resolveInfo = getActivity().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
    if (resolveInfo != null) {
      // Fragment.startActivityForResult sends the result to this fragment's onActivityResult; the
      // -1 passed by startActivity means no result comes back.
      startActivityForResult(intent, requestCode);
    } else {
      LogUtil.log("activity not found for " + clz.getSimpleName());
    }
  }
}
