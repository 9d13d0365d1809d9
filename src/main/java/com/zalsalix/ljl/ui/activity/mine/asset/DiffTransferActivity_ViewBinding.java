/*
 * Binds DiffTransferActivity's seven view fields from its layout and sends clicks on the back icon
 * and the confirm button to the activity's onClick(View). Both listeners are debounced, so rapid
 * repeat taps are dropped before they reach onClick. Each clicked view is kept in a field so
 * unbind can detach its listener. unbind nulls every bound field and throws if it has already run.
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

public class DiffTransferActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and a repeat unbind checks this to refuse itself.
   */
  private DiffTransferActivity target;

  /**
   * These two view fields exist only so unbind can remove the listeners, which hold the activity
   * through the final target parameter.
   */
  private View viewTopBarLeft;

  private View viewConfirm;

  @UiThread
  public DiffTransferActivity_ViewBinding(final DiffTransferActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time, naming the field and method, if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
    target.ivTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
    viewTopBarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets handleClick switch on its id.
        target.onClick(p0);
      }
    });
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_diff_transfer_num, "field 'etNum'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_diff_transfer_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_diff_transfer_pwd, "field 'etPwd'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_diff_transfer_tip, "field 'tvTip'", TextView.class);
    // The confirm button shares onClick with the back icon. handleClick tells them apart by id and
    // submits the transfer for this one.
    view = Utils.findRequiredView(source, R.id.btn_diff_transfer_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_diff_transfer_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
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
    DiffTransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later call fails the null check above.
    this.target = null;

    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.etNum = null;
    target.etPhone = null;
    target.etPwd = null;
    target.tvTip = null;
    target.btnConfirm = null;

    // Detaching each listener releases the activity reference the listener captured.
    viewTopBarLeft.setOnClickListener(null);
    viewTopBarLeft = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
