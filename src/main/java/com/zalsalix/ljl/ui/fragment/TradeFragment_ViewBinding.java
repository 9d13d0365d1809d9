/*
 * Binds the top bar icon and title, the trade pet-type list and the refresh layout of
 * TradeFragment's layout into its fields, and clears them on unbind. Each lookup is required, so a
 * layout missing any of these ids fails in the constructor with the description string in the
 * error.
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

public class TradeFragment_ViewBinding implements Unbinder {
  private TradeFragment target;

  @UiThread
  public TradeFragment_ViewBinding(TradeFragment target, View source) {
    this.target = target;

    target.ivTopBarLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
    target.rvTradePetsType = Utils.findRequiredViewAsType(source, R.id.rv_trade_pets_type, "field 'rvTradePetsType'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeFragment target = this.target;
    // target is nulled before the fields are cleared, so this check rejects any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.rvTradePetsType = null;
    target.refresh = null;
  }
}
