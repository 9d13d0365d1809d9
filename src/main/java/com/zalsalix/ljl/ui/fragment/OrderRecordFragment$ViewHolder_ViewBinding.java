/*
 * Binds four dialog views (a title, a reply input, and confirm and cancel buttons) from a source
 * view into an OrderRecordFragment.ViewHolder. No listeners are attached, so the holder must wire
 * its own buttons. unbind nulls those four fields and clears target, so a second call throws
 * IllegalStateException.
 */
package com.zalsalix.ljl.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;

public class OrderRecordFragment$ViewHolder_ViewBinding implements Unbinder {
  private OrderRecordFragment.ViewHolder target;

  @UiThread
  public OrderRecordFragment$ViewHolder_ViewBinding(OrderRecordFragment.ViewHolder target, View source) {
    this.target = target;

    // The source must contain all four dialog-reply ids, or the first missing one makes the
    // constructor throw.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_reply_title, "field 'tvTitle'", TextView.class);
    target.etDialogReply = Utils.findRequiredViewAsType(source, R.id.et_dialog_reply, "field 'etDialogReply'", EditText.class);
    target.btnDialogReplyConfirm = Utils.findRequiredViewAsType(source, R.id.btn_dialog_reply_confirm, "field 'btnDialogReplyConfirm'", Button.class);
    target.btnDialogReplyCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_reply_cancel, "field 'btnDialogReplyCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRecordFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etDialogReply = null;
    target.btnDialogReplyConfirm = null;
    target.btnDialogReplyCancel = null;
  }
}
