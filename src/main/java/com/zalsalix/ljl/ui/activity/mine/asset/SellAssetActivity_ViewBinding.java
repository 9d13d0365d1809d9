/*
 * Binds SellAssetActivity's seven view fields from its layout and sends clicks on four of them
 * (back icon, type text, asset text and sell button) to the activity's onClick(View). Each
 * clickable view is held in its own field so unbind can remove its listener. The listeners are
 * debounced and drop quick repeat taps. unbind clears every bound field and refuses a second call.
 */
package com.zalsalix.ljl.ui.activity.mine.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;

public class SellAssetActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind sees the null and throws.
   */
  private SellAssetActivity target;

  /**
   * This and the next three view fields are held only so unbind can detach their listeners.
   */
  private View viewTopBarLeft;

  private View viewType;

  private View viewAsset;

  private View viewSell;

  @UiThread
  public SellAssetActivity_ViewBinding(final SellAssetActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time with the given description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
    target.ivTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
    viewTopBarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
    // The type and asset text views also take clicks; handleClick opens the matching picker for
    // each.
    view = Utils.findRequiredView(source, R.id.tv_sell_asset_type, "field 'tvType' and method 'onClick'");
    target.tvType = Utils.castView(view, R.id.tv_sell_asset_type, "field 'tvType'", TextView.class);
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets handleClick tell the four clickable views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sell_asset_asset, "field 'tvAsset' and method 'onClick'");
    target.tvAsset = Utils.castView(view, R.id.tv_sell_asset_asset, "field 'tvAsset'", TextView.class);
    viewAsset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The amount and pay password fields get no listeners. submitSale reads their text when the
    // sell button is tapped.
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_sell_asset_num, "field 'etNumber'", EditText.class);
    target.etPayPwd = Utils.findRequiredViewAsType(source, R.id.et_sell_asset_pay_pwd, "field 'etPayPwd'", EditText.class);
    // For this id, handleClick calls submitSale.
    view = Utils.findRequiredView(source, R.id.btn_sell_asset_sell, "field 'btnSell' and method 'onClick'");
    target.btnSell = Utils.castView(view, R.id.btn_sell_asset_sell, "field 'btnSell'", Button.class);
    viewSell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellAssetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.ivTopBarLeft = null;
    target.tvTopBarTitle = null;
    target.tvType = null;
    target.tvAsset = null;
    target.etNumber = null;
    target.etPayPwd = null;
    target.btnSell = null;

    // Detaching each listener releases the activity reference captured by the final target
    // parameter.
    viewTopBarLeft.setOnClickListener(null);
    viewTopBarLeft = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewAsset.setOnClickListener(null);
    viewAsset = null;
    viewSell.setOnClickListener(null);
    viewSell = null;
  }
}
