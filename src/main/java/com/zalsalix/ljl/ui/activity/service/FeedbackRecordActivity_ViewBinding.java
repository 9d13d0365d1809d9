/*
 * Butter Knife binding for FeedbackRecordActivity. The constructor finds the back arrow, the
 * title, the list and the refresh layout by id in source and assigns them to the activity's
 * fields. It also attaches a debouncing listener that calls the activity's no-argument onClick.
 * unbind can run only once: it clears those fields and detaches the listener.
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

public class FeedbackRecordActivity_ViewBinding implements Unbinder {
  private FeedbackRecordActivity target;

  /**
   * Kept only so that unbind can remove the back arrow's listener.
   */
  private View clickView0;

  @UiThread
  public FeedbackRecordActivity_ViewBinding(final FeedbackRecordActivity target, View source) {
    this.target = target;

    View view;
    // The untyped view is needed so that the listener can be attached to it as well as cast to the
    // field.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
    target.ivTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
    clickView0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick, because the activity's handler takes no view.
        target.onClick();
      }
    });
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
    target.rvFeedbackRecord = Utils.findRequiredViewAsType(source, R.id.rv_feedback_record, "field 'rvFeedbackRecord'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackRecordActivity target = this.target;
    // Throws if the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.rvFeedbackRecord = null;
    target.refresh = null;

    clickView0.setOnClickListener(null);
    clickView0 = null;
  }
}
