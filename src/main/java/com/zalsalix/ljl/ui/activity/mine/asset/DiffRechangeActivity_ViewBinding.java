/*
 * Binds the views of a DiffRechangeActivity layout to the activity's fields and sends clicks on
 * five of them (back icon, record link, QR image, voucher image and pay button) to its onClick.
 * The constructor looks each view up by id in source and casts it to its field's type, so a
 * missing or mistyped view fails at bind time. The five clickable views are also held here so
 * unbind can detach their listeners. unbind runs once: it clears every field and listener, and a
 * second call throws IllegalStateException.
 */
package com.zalsalix.ljl.ui.activity.mine.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;

public class DiffRechangeActivity_ViewBinding implements Unbinder {
  private DiffRechangeActivity target;

  /**
   * One field per view that got a listener; unbind nulls the activity's fields before it reaches
   * these.
   */
  private View topBarLeftView;
  private View topBarRightView;
  private View qrCodeView;
  private View paymentVoucherView;
  private View payButtonView;

  @UiThread
  public DiffRechangeActivity_ViewBinding(DiffRechangeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
    target.ivTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
    topBarLeftView = view;
    // Each listener forwards the clicked view to onClick, where the aspect wrapping and the switch
    // on id take over; the debouncing base class drops further clicks until the main thread has
    // run the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
    // The top bar's right text is clickable here, unlike in AssetsActivity, and opens the record
    // list.
    view = Utils.findRequiredView(source, R.id.tv_top_bar_right, "field 'tvTopBarRight' and method 'onClick'");
    target.tvTopBarRight = Utils.castView(view, R.id.tv_top_bar_right, "field 'tvTopBarRight'", TextView.class);
    topBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_diff_qr_code, "field 'ivDiffQrCode' and method 'onClick'");
    target.ivDiffQrCode = Utils.castView(view, R.id.iv_diff_qr_code, "field 'ivDiffQrCode'", ImageView.class);
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are fetched and cast in one step.
    target.etDiffRechangeNum = Utils.findRequiredViewAsType(source, R.id.et_diff_rechange_num, "field 'etDiffRechangeNum'", EditText.class);
    target.tvDiffPrice = Utils.findRequiredViewAsType(source, R.id.tv_diff_price, "field 'tvDiffPrice'", TextView.class);
    target.tvDiffDiscount = Utils.findRequiredViewAsType(source, R.id.tv_diff_discount, "field 'tvDiffDiscount'", TextView.class);
    target.tvDiffDiscountedPrice = Utils.findRequiredViewAsType(source, R.id.tv_diff_discounted_price, "field 'tvDiffDiscountedPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_diff_payment_voucher, "field 'ivDiffPaymentVoucher' and method 'onClick'");
    target.ivDiffPaymentVoucher = Utils.castView(view, R.id.iv_diff_payment_voucher, "field 'ivDiffPaymentVoucher'", ImageView.class);
    paymentVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etDiffPayPwd = Utils.findRequiredViewAsType(source, R.id.et_diff_pay_pwd, "field 'etDiffPayPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_diff_pay_immediately, "field 'btnDiffPayImmediately' and method 'onClick'");
    target.btnDiffPayImmediately = Utils.castView(view, R.id.btn_diff_pay_immediately, "field 'btnDiffPayImmediately'", Button.class);
    payButtonView = view;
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
    DiffRechangeActivity target = this.target;
    // A second unbind throws here instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above catches any later call.
    this.target = null;

    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.tvTopBarRight = null;
    target.ivDiffQrCode = null;
    target.etDiffRechangeNum = null;
    target.tvDiffPrice = null;
    target.tvDiffDiscount = null;
    target.tvDiffDiscountedPrice = null;
    target.ivDiffPaymentVoucher = null;
    target.etDiffPayPwd = null;
    target.btnDiffPayImmediately = null;

    // The listeners captured the activity, so removing them stops the views from holding it.
    topBarLeftView.setOnClickListener(null);
    topBarLeftView = null;
    topBarRightView.setOnClickListener(null);
    topBarRightView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    paymentVoucherView.setOnClickListener(null);
    paymentVoucherView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
