/*
 * Connects AssetDisplayActivity's view fields to the inflated layout through ButterKnife's
 * Unbinder. The constructor looks up each required view by id, casts it and stores it in the
 * activity. It also routes clicks on the back icon and the sell button to the activity's onClick.
 * unbind sets every bound field and both listeners back to null, and may run only once.
 */
package com.zalsalix.ljl.ui.activity.mine.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AssetDisplayActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which the check in unbind uses to reject a second call.
   */
  private AssetDisplayActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set in the constructor.
   */
  private View ivTopBarLeftView;
  private View btnSellView;

  @UiThread
  public AssetDisplayActivity_ViewBinding(AssetDisplayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description string names the
    // field and the method for that error.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
    target.ivTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
    ivTopBarLeftView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before doClick runs. The
    // activity's onClick then applies its own single-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
    target.tvRecommendedAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset_display_recommended_asset, "field 'tvRecommendedAsset'", TextView.class);
    target.tvTransferAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset_display_transfer_asset, "field 'tvTransferAsset'", TextView.class);
    target.tvTeamAsset = Utils.findRequiredViewAsType(source, R.id.tv_asset_display_team_asset, "field 'tvTeamAsset'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_asset_display_sell, "field 'btnAssetDisplaySell' and method 'onClick'");
    target.btnAssetDisplaySell = Utils.castView(view, R.id.btn_asset_display_sell, "field 'btnAssetDisplaySell'", Button.class);
    btnSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.indicatorAssetDisplay = Utils.findRequiredViewAsType(source, R.id.indicator_asset_diaplay, "field 'indicatorAssetDisplay'", MagicIndicator.class);
    target.vpAssetDisplay = Utils.findRequiredViewAsType(source, R.id.vp_asset_display, "field 'vpAssetDisplay'", ViewPager.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetDisplayActivity target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.tvRecommendedAsset = null;
    target.tvTransferAsset = null;
    target.tvTeamAsset = null;
    target.btnAssetDisplaySell = null;
    target.indicatorAssetDisplay = null;
    target.vpAssetDisplay = null;
    target.refresh = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener holds through target.
    ivTopBarLeftView.setOnClickListener(null);
    ivTopBarLeftView = null;
    btnSellView.setOnClickListener(null);
    btnSellView = null;
  }
}
