/*
 * Looks up nine views of ForgetPwdActivity by id and assigns them to its fields. It gives the back
 * icon, the get-code button and the confirm button each a DebouncingOnClickListener that forwards
 * to onClick. Those three views are also kept in this object's own fields so that unbind can
 * detach their listeners. unbind nulls the activity's fields, removes the listeners, and may run
 * only once.
 */
package com.zalsalix.ljl.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the two fields below.
   */
  private View viewTopBarLeft;

  private View viewGetCode;

  private View viewConfirmModify;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView comes first because the plain View is needed for the listener; castView
    // then checks its type for the ImageView field.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
    target.ivTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
    viewTopBarLeft = view;
    // The debouncing listener drops a repeat click that arrives too soon, before onClick's
    // single-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
    target.rlTabBar = Utils.findRequiredViewAsType(source, R.id.rl_tab_bar, "field 'rlTabBar'", RelativeLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_pwd_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_forget_pwd_get_code, "field 'btnGetCode'", Button.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_pwd, "field 'etPwd'", EditText.class);
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_forget_pwd_pwd2, "field 'etPwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_pwd_confirm_modify, "field 'btnConfirmModify' and method 'onClick'");
    target.btnConfirmModify = Utils.castView(view, R.id.btn_forget_pwd_confirm_modify, "field 'btnConfirmModify'", Button.class);
    viewConfirmModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.rlTabBar = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.etPwd = null;
    target.etPwd2 = null;
    target.btnConfirmModify = null;

    // Listeners are removed through the kept view references, because the activity's fields are
    // already null at this point.
    viewTopBarLeft.setOnClickListener(null);
    viewTopBarLeft = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewConfirmModify.setOnClickListener(null);
    viewConfirmModify = null;
  }
}
