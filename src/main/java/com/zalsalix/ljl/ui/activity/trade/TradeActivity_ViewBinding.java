/*
 * Finds TradeActivity's views in the inflated layout, assigns them to its fields, and sends clicks
 * on the top bar's left icon and right text to its onClick. The constructor must run before the
 * activity uses those fields. unbind clears the fields and listeners again and may run only once.
 */
package com.zalsalix.ljl.ui.activity.trade;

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

public class TradeActivity_ViewBinding implements Unbinder {
  /**
   * A non-null target means the bindings are live; unbind sets it to null.
   */
  private TradeActivity target;

  
  /**
   * Kept so that unbind can remove the click listener from this view.
   */
  private View topBarLeftView;

  
  private View topBarRightView;

  @UiThread
  public TradeActivity_ViewBinding(final TradeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the view is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
    target.ivTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
    topBarLeftView = view;
    // The debouncing listener drops a click that follows too closely after another, so onClick is
    // not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_bar_right, "field 'tvTopBarRight' and method 'onClick'");
    target.tvTopBarRight = Utils.castView(view, R.id.tv_top_bar_right, "field 'tvTopBarRight'", TextView.class);
    topBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvTrade = Utils.findRequiredViewAsType(source, R.id.rv_trade, "field 'rvTrade'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.tvTopBarRight = null;
    target.rvTrade = null;
    target.refresh = null;

    // Removing the listeners stops these views from calling back into the released activity.
    topBarLeftView.setOnClickListener(null);
    topBarLeftView = null;
    topBarRightView.setOnClickListener(null);
    topBarRightView = null;
  }
}
