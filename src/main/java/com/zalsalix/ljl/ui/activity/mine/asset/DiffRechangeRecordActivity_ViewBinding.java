/*
 * Binds the record screen's title, list and refresh layout into DiffRechangeRecordActivity fields,
 * and wires the back icon to the activity's no-argument onClick(). The constructor needs an
 * inflated layout that holds all four ids. unbind undoes the binding and may run only once.
 */
package com.zalsalix.ljl.ui.activity.mine.asset;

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

public class DiffRechangeRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected and refused.
   */
  private DiffRechangeRecordActivity target;

  /**
   * Kept only so unbind can remove the back icon's listener, which holds the activity.
   */
  private View viewTopBarLeft;

  @UiThread
  public DiffRechangeRecordActivity_ViewBinding(final DiffRechangeRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // If the layout has no view with this id, this fails at bind time with the given description,
    // not later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
    target.ivTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
    viewTopBarLeft = view;
    // The debouncing listener suppresses rapid repeat taps before they reach onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_diff_rechange_record, "field 'rvRecord'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiffRechangeRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.rvRecord = null;
    target.refresh = null;

    // Removing the listener drops the reference to the activity that the anonymous listener
    // captured.
    viewTopBarLeft.setOnClickListener(null);
    viewTopBarLeft = null;
  }
}
