/*
 * Connects AssetDisplayFragment to its layout in the Butter Knife style. The constructor assigns
 * the fragment's RecyclerView field from the source view, and unbind clears that field again.
 */
package com.zalsalix.ljl.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;

public class AssetDisplayFragment_ViewBinding implements Unbinder {
  private AssetDisplayFragment target;

  @UiThread
  public AssetDisplayFragment_ViewBinding(AssetDisplayFragment target, View source) {
    this.target = target;

    // Fails at bind time if rv_asset_display is absent or isn't a RecyclerView; the quoted field
    // name identifies the field in that error.
    target.rvAssetDisplay = Utils.findRequiredViewAsType(source, R.id.rv_asset_display, "field 'rvAssetDisplay'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetDisplayFragment target = this.target;
    // Nulling target below makes a second unbind throw here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAssetDisplay = null;
  }
}
