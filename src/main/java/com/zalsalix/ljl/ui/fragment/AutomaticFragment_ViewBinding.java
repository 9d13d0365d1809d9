/*
 * Connects AutomaticFragment to its layout in the Butter Knife style. The constructor fills eight
 * widget fields on the fragment from the source view and wires the buy-VIP button to the
 * fragment's onViewClicked through a debounced listener. unbind undoes both steps: it nulls the
 * fragment's widget fields, removes the listener from the button, and drops the binding's own
 * reference to that button. After unbind the binding holds no reference to the fragment or its
 * views, and a second unbind throws.
 */
package com.zalsalix.ljl.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AutomaticFragment_ViewBinding implements Unbinder {
  private AutomaticFragment target;

  /**
   * The button is stored only here, not on the fragment, so that unbind can later detach its
   * listener.
   */
  private View buyVipView;

  @UiThread
  public AutomaticFragment_ViewBinding(final AutomaticFragment target, View source) {
    this.target = target;

    View view;
    target.rvServiceMenu = Utils.findRequiredViewAsType(source, R.id.rv_service_menu, "field 'rvServiceMenu'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.ll_srl = Utils.findRequiredViewAsType(source, R.id.ll_srl, "field 'll_srl'", LinearLayout.class);
    target.ll_buy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'll_buy'", LinearLayout.class);
    target.ivTopBarLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
    target.rvBottom = Utils.findRequiredViewAsType(source, R.id.rv_bottom, "field 'rvBottom'", RecyclerView.class);
    // The button is required even though no fragment field holds it; the quoted method name
    // identifies the handler in the failure message.
    view = Utils.findRequiredView(source, R.id.btn_buy_vip, "method 'onViewClicked'");
    buyVipView = view;
    // The debouncing listener ignores clicks that arrive in rapid succession, so a double tap
    // doesn't call onViewClicked twice; the anonymous class captures target, which is why the
    // listener is removed on unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AutomaticFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvServiceMenu = null;
    target.refresh = null;
    target.ll_srl = null;
    target.ll_buy = null;
    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.rvTop = null;
    target.rvBottom = null;

    // Removing the listener releases the captured fragment; without it the button would keep the
    // fragment reachable and could call into it after its views are cleared.
    buyVipView.setOnClickListener(null);
    buyVipView = null;
  }
}
