/*
 * Wires HelpActivity's views to its fields and its back arrow to onClick, and clears them again.
 * The constructor looks each view up in source by id and fails when one is missing or has the
 * wrong type. unbind nulls the fields, detaches the click listener, and may be called only once.
 */
package com.zalsalix.ljl.ui.activity.service;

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

/**
 * Binds HelpActivity's views; the back arrow calls the no-argument onClick.
 */
public class HelpActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as gone.
   */
  private HelpActivity target;

  /**
   * Kept so that unbind can detach the back arrow's listener.
   */
  private View clickView0;

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
    target.ivTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
    clickView0 = view;
    // The debouncing listener calls doClick only for the clicks it lets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
    target.rvHelp = Utils.findRequiredViewAsType(source, R.id.rv_help, "field 'rvHelp'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.rvHelp = null;
    target.refresh = null;

    // Detaching the listener stops the view from holding the anonymous listener, which refers to
    // the activity.
    clickView0.setOnClickListener(null);
    clickView0 = null;
  }
}
