/*
 * Connects LjlTradeFragment to its layout in the Butter Knife style. The constructor assigns the
 * fragment's top-bar image and text views, its trade RecyclerView and its SmartRefreshLayout from
 * the source view. unbind nulls each of those fields, and the binding drops its own reference to
 * the fragment. The class sets no click listeners.
 */
package com.zalsalix.ljl.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LjlTradeFragment_ViewBinding implements Unbinder {
  private LjlTradeFragment target;

  @UiThread
  public LjlTradeFragment_ViewBinding(LjlTradeFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another view type, so a layout lacking any of
    // these views fails as soon as the binding is made.
    target.ivTopBarLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
    target.tvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_right, "field 'tvTopBarRight'", TextView.class);
    target.rvTrade = Utils.findRequiredViewAsType(source, R.id.rv_trade, "field 'rvTrade'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LjlTradeFragment target = this.target;
    // Because target is set to null right after this check, a repeated unbind throws instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.tvTopBarRight = null;
    target.rvTrade = null;
    target.refresh = null;
  }
}
