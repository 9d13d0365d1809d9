/*
 * Looks up the market banner in the given view, stores it in the view holder, and clears it again
 * on unbind. source must contain the banner id as an XBanner. unbind may run only once, because a
 * second call throws.
 */
package com.zalsalix.ljl.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;
import com.stx.xhb.xbanner.XBanner;

public class MarketFragment$ViewHolder_ViewBinding implements Unbinder {
   private MarketFragment.ViewHolder holder;

   @UiThread
   public MarketFragment$ViewHolder_ViewBinding(MarketFragment.ViewHolder holder, View source) {
      this.holder = holder;
      holder.bannerMarket = Utils.findRequiredViewAsType(source, R.id.banner_market, "field 'bannerMarket'", XBanner.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      MarketFragment.ViewHolder holder = this.holder;
      if (holder == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.holder = null;
         holder.bannerMarket = null;
      }
   }
}
