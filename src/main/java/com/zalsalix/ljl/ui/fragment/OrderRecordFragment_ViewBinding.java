/*
 * Binds the record list and its SmartRefreshLayout wrapper from the inflated view into an
 * OrderRecordFragment, with no click handling. unbind nulls both fields.
 */
package com.zalsalix.ljl.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderRecordFragment_ViewBinding implements Unbinder {
  private OrderRecordFragment target;

  @UiThread
  public OrderRecordFragment_ViewBinding(OrderRecordFragment target, View source) {
    this.target = target;

    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRecordFragment target = this.target;
    // Clearing target first makes a repeated unbind throw rather than quietly succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecord = null;
    target.refresh = null;
  }
}
