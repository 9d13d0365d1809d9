/*
 * Connects an InviteActivity's view fields and click handling to the views under a given root, and
 * undoes that wiring on unbind. The constructor finds each required view by id, casts it to the
 * field's type and stores it on the activity. Both image views also get a debouncing listener that
 * passes the clicked view to the activity's onClick(View). Those two views are kept here so unbind
 * can detach their listeners, and unbind may run only once.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings were already released.
   */
  private InviteActivity activity;

  private View ivTopBarLeftView;

  private View ivInviteQrcodeView;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target, View source) {
    this.activity = target;

    View view;
    // The description string names the field and method this id serves, so a failed lookup reports
    // which binding broke.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
    target.ivTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
    ivTopBarLeftView = view;
    // The debouncing listener drops clicks that arrive too close to a handled one, so a double tap
    // calls onClick once; the view is passed so one handler can serve both ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_invite_qrcode, "field 'ivInviteQrcode' and method 'onClick'");
    target.ivInviteQrcode = Utils.castView(view, R.id.iv_invite_qrcode, "field 'ivInviteQrcode'", ImageView.class);
    ivInviteQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.activity;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.ivInviteQrcode = null;
    target.tvInviteCode = null;

    // The listeners hold a reference to the activity, so they are detached as well as the view
    // references.
    ivTopBarLeftView.setOnClickListener(null);
    ivTopBarLeftView = null;
    ivInviteQrcodeView.setOnClickListener(null);
    ivInviteQrcodeView = null;
  }
}
