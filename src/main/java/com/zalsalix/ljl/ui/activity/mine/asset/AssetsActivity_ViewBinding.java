/*
 * Binds an AssetsActivity's layout views to the activity's fields and sends clicks on the back
 * icon and the recharge and transfer buttons to its onClick. The constructor finds each view by id
 * inside source and casts it to the field's type and stores it, so a missing view or wrong type
 * fails at bind time instead of on first use. The three clickable views are also kept here so
 * unbind can detach their listeners. unbind is meant to run once: it clears every field and
 * listener, and a repeat call throws.
 */
package com.zalsalix.ljl.ui.activity.mine.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AssetsActivity_ViewBinding implements Unbinder {
  private AssetsActivity target;

  /**
   * Held only so unbind can remove the listeners set on these views; the activity's own fields are
   * nulled before that happens.
   */
  private View topBarLeftView;
  private View rechargeView;
  private View transferView;

  @UiThread
  public AssetsActivity_ViewBinding(AssetsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
    target.ivTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
    topBarLeftView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // then passes the clicked view on; all three views share one onClick, which must tell them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_assets_amount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_assets_rechange, "field 'btnRechange' and method 'onClick'");
    target.btnRechange = Utils.castView(view, R.id.btn_assets_rechange, "field 'btnRechange'", Button.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_assets_transfer, "field 'btnTransfer' and method 'onClick'");
    target.btnTransfer = Utils.castView(view, R.id.btn_assets_transfer, "field 'btnTransfer'", Button.class);
    transferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No cast here, because vSeparate is taken as a plain View.
    target.vSeparate = Utils.findRequiredView(source, R.id.v_separate, "field 'vSeparate'");
    target.llFormOperate = Utils.findRequiredViewAsType(source, R.id.ll_form_operate, "field 'llFormOperate'", LinearLayout.class);
    target.rvAssets = Utils.findRequiredViewAsType(source, R.id.rv_assets, "field 'rvAssets'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call hit the guard above.
    this.target = null;

    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.tvAmount = null;
    target.btnRechange = null;
    target.btnTransfer = null;
    target.vSeparate = null;
    target.llFormOperate = null;
    target.rvAssets = null;
    target.refresh = null;

    topBarLeftView.setOnClickListener(null);
    topBarLeftView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    transferView.setOnClickListener(null);
    transferView = null;
  }
}
