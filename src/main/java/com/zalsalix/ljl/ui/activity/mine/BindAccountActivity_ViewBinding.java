/*
 * Connects BindAccountActivity to its layout: the constructor looks up each view by id, stores it
 * in the matching field of the target, and routes four of them (back arrow, QR image, confirm,
 * get-code) to target.onClick. unbind reverses all of this and can succeed only once per binding.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private BindAccountActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewTopBarLeft;

  private View viewQrcode;

  private View viewConfirm;

  private View viewGetCode;

  @UiThread
  public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, naming the field and method from
    // the description; castView throws if the view is not the expected class.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
    target.ivTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
    viewTopBarLeft = view;
    // DebouncingOnClickListener drops clicks arriving before its reset on the main thread; clicks
    // it lets through still meet SingleClickAspect inside target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are fetched and cast in one step.
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_bind_account, "field 'tvAccount'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_bind_account, "field 'etAccount'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_bind_name, "field 'tvName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_bind_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_bind_qrcode, "field 'ivQrcode' and method 'onClick'");
    target.ivQrcode = Utils.castView(view, R.id.iv_bind_qrcode, "field 'ivQrcode'", ImageView.class);
    viewQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBindFormAw = Utils.findRequiredViewAsType(source, R.id.ll_bind_form_aw, "field 'llBindFormAw'", LinearLayout.class);
    target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bind_bank, "field 'etBank'", EditText.class);
    target.etCardholder = Utils.findRequiredViewAsType(source, R.id.et_bind_cardholder, "field 'etCardholder'", EditText.class);
    target.etBankCardNum = Utils.findRequiredViewAsType(source, R.id.et_bind_bank_card_num, "field 'etBankCardNum'", EditText.class);
    target.llBindFormBank = Utils.findRequiredViewAsType(source, R.id.ll_bind_form_bank, "field 'llBindFormBank'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_bind_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPayPwd = Utils.findRequiredViewAsType(source, R.id.et_pay_pwd, "field 'etPayPwd'", EditText.class);
    target.llSms = Utils.findRequiredViewAsType(source, R.id.ll_sms, "field 'llSms'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAccountActivity target = this.target;
    // A second unbind fails here instead of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails the check above.
    this.target = null;

    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.tvAccount = null;
    target.etAccount = null;
    target.tvName = null;
    target.etName = null;
    target.ivQrcode = null;
    target.llBindFormAw = null;
    target.etBank = null;
    target.etCardholder = null;
    target.etBankCardNum = null;
    target.llBindFormBank = null;
    target.btnConfirm = null;
    target.tvPhone = null;
    target.etSmsCode = null;
    target.btnGetCode = null;
    target.etPayPwd = null;
    target.llSms = null;
    target.tvTip = null;

    // Removing each listener drops an anonymous class that holds the target.
    viewTopBarLeft.setOnClickListener(null);
    viewTopBarLeft = null;
    viewQrcode.setOnClickListener(null);
    viewQrcode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
  }
}
