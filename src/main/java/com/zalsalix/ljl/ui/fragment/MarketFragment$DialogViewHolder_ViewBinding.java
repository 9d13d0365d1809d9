/*
 * Fills a dialog holder's fields with nine views of the market dialog: the success, failure,
 * adoption and appointment panels, their buttons and the failure text. No click listeners are set
 * here, so these buttons are wired somewhere else. unbind nulls every field and then the holder
 * reference, and it can run only once for each binding, because a second call throws.
 */
package com.zalsalix.ljl.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;

public class MarketFragment$DialogViewHolder_ViewBinding implements Unbinder {
   /**
    * A null value here marks this binding as already released, which is how unbind detects a
    * repeat call.
    */
   private MarketFragment.DialogViewHolder holder;

   @UiThread
   public MarketFragment$DialogViewHolder_ViewBinding(MarketFragment.DialogViewHolder holder, View source) {
      this.holder = holder;
      // Each lookup throws if source lacks the id or the view is not of the given class. So source
      // must already contain all nine views before the holder is bound.
      holder.rlAdoptionSuccess = Utils.findRequiredViewAsType(source, R.id.rl_adoption_success, "field 'rlAdoptionSuccess'", RelativeLayout.class);
      holder.btnGotoPay = Utils.findRequiredViewAsType(source, R.id.btn_goto_pay, "field 'btnGotoPay'", Button.class);
      holder.rlAdoption = Utils.findRequiredViewAsType(source, R.id.rl_adoption, "field 'rlAdoption'", RelativeLayout.class);
      holder.rlAdoptionFailure = Utils.findRequiredViewAsType(source, R.id.rl_adoption_failure, "field 'rlAdoptionFailure'", RelativeLayout.class);
      holder.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
      holder.rlSuccessfulAppointment = Utils.findRequiredViewAsType(source, R.id.rl_successful_appointment, "field 'rlSuccessfulAppointment'", RelativeLayout.class);
      holder.btnFail = Utils.findRequiredViewAsType(source, R.id.btn_fail, "field 'btnFail'", Button.class);
      holder.btnSuccessfulAppointment = Utils.findRequiredViewAsType(source, R.id.btn_successful_appointment, "field 'btnSuccessfulAppointment'", Button.class);
      holder.btnBuySuccess = Utils.findRequiredViewAsType(source, R.id.btn_buy_success, "field 'btnBuySuccess'", Button.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      MarketFragment.DialogViewHolder holder = this.holder;
      if (holder == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // The reference is cleared before the fields, so later calls fail fast however far this
         // one got.
         this.holder = null;
         holder.rlAdoptionSuccess = null;
         holder.btnGotoPay = null;
         holder.rlAdoption = null;
         holder.rlAdoptionFailure = null;
         holder.tvFail = null;
         holder.rlSuccessfulAppointment = null;
         holder.btnFail = null;
         holder.btnSuccessfulAppointment = null;
         holder.btnBuySuccess = null;
      }
   }
}
