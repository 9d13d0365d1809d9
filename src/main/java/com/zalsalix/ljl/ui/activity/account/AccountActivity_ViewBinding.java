/*
 * Assigns AccountActivity's three view fields from the inflated layout by id.
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind clears the
 * fields again and may run only once.
 */
package com.zalsalix.ljl.ui.activity.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    target.indicatorAccount = Utils.findRequiredViewAsType(source, R.id.indicator_account, "field 'indicatorAccount'", MagicIndicator.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.vpAccount = Utils.findRequiredViewAsType(source, R.id.vp_account, "field 'vpAccount'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws IllegalStateException
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorAccount = null;
    target.ivTop = null;
    target.vpAccount = null;
  }
}
