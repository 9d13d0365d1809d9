/*
 * Binds fifteen view fields of the market fragment, plus an operate button whose debounced taps go
 * to onViewClicked. The notice, marquee, refresh layout, list, banner, time labels and item labels
 * all come from one source view, so that layout must hold every id, including the item-named ones.
 * The button's view is also kept in this class so unbind can detach its listener after clearing
 * the fragment's fields. unbind runs once and nulls every field it set.
 */
package com.zalsalix.ljl.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gongwen.marqueen.SimpleMarqueeView;
import com.zalsalix.ljl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class MarketFragment_ViewBinding implements Unbinder {
   private MarketFragment target;
   /**
    * This is the same view as target.btnItemMarketOperate, held untyped by this binding. unbind
    * needs it after the fragment's field is already null.
    */
   private View btnItemMarketOperateView;

   @UiThread
   public MarketFragment_ViewBinding(final MarketFragment target, View source) {
      // target is stored so unbind can clear this same fragment's fields. The parameter is final
      // because the anonymous listener below captures it.
      this.target = target;
      target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
      target.simpleMarqueeView = Utils.findRequiredViewAsType(source, R.id.simpleMarqueeView, "field 'simpleMarqueeView'", SimpleMarqueeView.class);
      target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
      target.rvMarket = Utils.findRequiredViewAsType(source, R.id.rv_market, "field 'rvMarket'", RecyclerView.class);
      // This fetches its own banner reference from the fragment's source, apart from the one the
      // ViewHolder binding sets on its holder.
      target.bannerMarket = Utils.findRequiredViewAsType(source, R.id.banner_market, "field 'bannerMarket'", XBanner.class);
      target.tvMarketStartTime = Utils.findRequiredViewAsType(source, R.id.tv_market_start_time, "field 'tvMarketStartTime'", TextView.class);
      target.tvMarketEndTime = Utils.findRequiredViewAsType(source, R.id.tv_market_end_time, "field 'tvMarketEndTime'", TextView.class);
      // These item-named views are found in the fragment's source, not in a list row. If that
      // layout lacks any of them, the constructor throws.
      target.tvItemMarketName = Utils.findRequiredViewAsType(source, R.id.tv_item_market_name, "field 'tvItemMarketName'", TextView.class);
      target.ivItemMarketIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_market_icon, "field 'ivItemMarketIcon'", ImageView.class);
      target.tvItemMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_market_price, "field 'tvItemMarketPrice'", TextView.class);
      target.tvItemMarketAdoptionTime = Utils.findRequiredViewAsType(source, R.id.tv_item_market_adoption_time, "field 'tvItemMarketAdoptionTime'", TextView.class);
      target.tvItemMarketIntegral = Utils.findRequiredViewAsType(source, R.id.tv_item_market_integral, "field 'tvItemMarketIntegral'", TextView.class);
      target.tvItemMarketIncome = Utils.findRequiredViewAsType(source, R.id.tv_item_market_income, "field 'tvItemMarketIncome'", TextView.class);
      target.tvItemMarketGbs = Utils.findRequiredViewAsType(source, R.id.tv_item_market_gbs, "field 'tvItemMarketGbs'", TextView.class);
      target.tvItemMarketDoge = Utils.findRequiredViewAsType(source, R.id.tv_item_market_doge, "field 'tvItemMarketDoge'", TextView.class);
      // Here the click goes to onViewClicked. Taps on this id reported by the market adapter go to
      // MarketOperateClickListener instead.
      View view = Utils.findRequiredView(source, R.id.btn_item_market_operate, "field 'btnItemMarketOperate' and method 'onViewClicked'");
      // castView checks that the found view is a Button and reports the label if it is not.
      target.btnItemMarketOperate = Utils.castView(view, R.id.btn_item_market_operate, "field 'btnItemMarketOperate'", Button.class);
      this.btnItemMarketOperateView = view;
      // The debouncing listener drops repeat taps that come in quick succession, so onViewClicked
      // sees one call per burst.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onViewClicked(clicked);
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      MarketFragment target = this.target;
      // A second unbind throws, so each binding allows one unbind only.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.tvNotice = null;
         target.simpleMarqueeView = null;
         target.refresh = null;
         target.rvMarket = null;
         target.bannerMarket = null;
         target.tvMarketStartTime = null;
         target.tvMarketEndTime = null;
         target.tvItemMarketName = null;
         target.ivItemMarketIcon = null;
         target.tvItemMarketPrice = null;
         target.tvItemMarketAdoptionTime = null;
         target.tvItemMarketIntegral = null;
         target.tvItemMarketIncome = null;
         target.tvItemMarketGbs = null;
         target.tvItemMarketDoge = null;
         target.btnItemMarketOperate = null;
         // Detaching the listener lets the button stop referring to the anonymous class, and
         // through it to the fragment.
         this.btnItemMarketOperateView.setOnClickListener(null);
         this.btnItemMarketOperateView = null;
      }
   }
}
