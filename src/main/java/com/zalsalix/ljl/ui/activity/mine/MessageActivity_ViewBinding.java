/*
 * Connects MessageActivity's top bar, list and refresh layout fields to the views under a root,
 * and releases them on unbind. Only the back icon gets a listener, and it calls the no-argument
 * onClick, so the clicked view is not passed on. That view is kept so unbind can remove its
 * listener.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; unbind reads it to detect a repeated call.
   */
  private MessageActivity activity;

  private View ivTopBarLeftView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.activity = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
    target.ivTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
    ivTopBarLeftView = view;
    // Debouncing drops a click that comes too soon after a handled one, so a double tap cannot
    // call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.activity;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.rvMessage = null;
    target.refresh = null;

    // The listener holds the activity, so it is removed before the view reference is dropped.
    ivTopBarLeftView.setOnClickListener(null);
    ivTopBarLeftView = null;
  }
}
