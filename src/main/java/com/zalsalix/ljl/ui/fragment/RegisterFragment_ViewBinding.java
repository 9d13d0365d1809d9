/*
 * Binds the registration form to a RegisterFragment. Eight text inputs are stored as fields, and
 * the get-code and register buttons are stored as fields and also given debounced listeners that
 * call the fragment's single onClick. The two button views are kept here as well, so that unbind,
 * after nulling all ten fragment fields, can remove their listeners and release the fragment.
 */
package com.zalsalix.ljl.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Kept so unbind can still reach the buttons after the fragment's fields are nulled.
   */
  private View getCodeView;

  private View registerView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_register_username, "field 'etUsername'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etPhone'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_register_sms_code, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_register_get_code, "field 'btnGetCode'", Button.class);
    getCodeView = view;
    // Both listeners forward to the same onClick, so the fragment tells get-code from register by
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The password and confirmation inputs are bound as separate fields; this code does not
    // compare them.
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_register_login_pwd, "field 'etLoginPwd'", EditText.class);
    target.etLoginPwd2 = Utils.findRequiredViewAsType(source, R.id.et_register_login_pwd_2, "field 'etLoginPwd2'", EditText.class);
    target.etPayPwd = Utils.findRequiredViewAsType(source, R.id.et_register_pay_pwd, "field 'etPayPwd'", EditText.class);
    target.etPayPwd2 = Utils.findRequiredViewAsType(source, R.id.et_register_pay_pwd_2, "field 'etPayPwd2'", EditText.class);
    target.etRecomendCode = Utils.findRequiredViewAsType(source, R.id.et_register_recomend_code, "field 'etRecomendCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws.
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUsername = null;
    target.etPhone = null;
    target.etSmsCode = null;
    target.btnGetCode = null;
    target.etLoginPwd = null;
    target.etLoginPwd2 = null;
    target.etPayPwd = null;
    target.etPayPwd2 = null;
    target.etRecomendCode = null;
    target.btnRegister = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
