/*
 * Binds the four views of the appeal dialog's holder to its fields by resource id when
 * constructed, and clears them again on unbind. Each lookup is required, so a missing id or a view
 * of another type makes the constructor fail. Unbind may run only once.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;

public class OrderDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetailActivity.ViewHolder target;

  @UiThread
  public OrderDetailActivity$ViewHolder_ViewBinding(OrderDetailActivity.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when the id is missing or the view
    // has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_reply_title, "field 'tvTitle'", TextView.class);
    target.etDialogReply = Utils.findRequiredViewAsType(source, R.id.et_dialog_reply, "field 'etDialogReply'", EditText.class);
    target.btnDialogReplyConfirm = Utils.findRequiredViewAsType(source, R.id.btn_dialog_reply_confirm, "field 'btnDialogReplyConfirm'", Button.class);
    target.btnDialogReplyCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_reply_cancel, "field 'btnDialogReplyCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity.ViewHolder target = this.target;
    // A second unbind ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etDialogReply = null;
    target.btnDialogReplyConfirm = null;
    target.btnDialogReplyCancel = null;
  }
}
