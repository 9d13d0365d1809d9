/*
 * Binds the views of ServiceFragment's layout into its fields and sends clicks on the
 * community-center text view to the fragment's onClick; unbind undoes both. The constructor runs
 * once with the fragment's root view. After unbind the fragment's view fields are null, and a
 * second unbind throws because target is already cleared.
 */
package com.zalsalix.ljl.ui.fragment;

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

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  /**
   * Kept apart from target.tvCommunityCenter so unbind can still remove the click listener after
   * the fragment's fields have been nulled.
   */
  private View communityCenterView;

  @UiThread
  public ServiceFragment_ViewBinding(final ServiceFragment target, View source) {
    this.target = target;

    View view;
    target.ivTopBarLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
    // Looked up as a plain View first, because the same view is both cast into a field and given
    // the click listener below.
    view = Utils.findRequiredView(source, R.id.tv_community_center, "field 'tvCommunityCenter' and method 'onClick'");
    target.tvCommunityCenter = Utils.castView(view, R.id.tv_community_center, "field 'tvCommunityCenter'", TextView.class);
    communityCenterView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the clicked view to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rvServiceMenu = Utils.findRequiredViewAsType(source, R.id.rv_service_menu, "field 'rvServiceMenu'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.tvCommunityCenter = null;
    target.rvServiceMenu = null;
    target.refresh = null;

    communityCenterView.setOnClickListener(null);
    communityCenterView = null;
  }
}
