/*
 * Butter Knife binding for FeedbackDetailActivity. The constructor looks up each required view by
 * id in source, casts it and writes it into the activity's package-visible fields. It also
 * attaches debouncing click listeners to the back arrow and the feedback image, and both forward
 * to target.onClick(View). unbind undoes all of this once: it clears the fields and detaches the
 * two listeners.
 */
package com.zalsalix.ljl.ui.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;

public class FeedbackDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private FeedbackDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the back arrow.
   */
  private View clickView0;

  /**
   * Kept only so that unbind can remove the click listener from the feedback image.
   */
  private View clickView1;

  @UiThread
  public FeedbackDetailActivity_ViewBinding(final FeedbackDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView is used here instead of findRequiredViewAsType because the untyped view is
    // also needed to attach the listener. The description string only goes into the error raised
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
    target.ivTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
    clickView0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.ivTopBarClose = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_close, "field 'ivTopBarClose'", ImageView.class);
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
    target.tvTopBarRight = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_right, "field 'tvTopBarRight'", TextView.class);
    target.ivTopBarRight = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_right, "field 'ivTopBarRight'", ImageView.class);
    target.rlTabBar = Utils.findRequiredViewAsType(source, R.id.rl_tab_bar, "field 'rlTabBar'", RelativeLayout.class);
    target.tvlTitle = Utils.findRequiredViewAsType(source, R.id.tv_feedback_detail_title, "field 'tvlTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_detail_content, "field 'tvContent'", TextView.class);
    // Same pattern as the back arrow: bind the field and keep the view so that its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.iv_feedback_detail_img, "field 'ivImg' and method 'onClick'");
    target.ivImg = Utils.castView(view, R.id.iv_feedback_detail_img, "field 'ivImg'", ImageView.class);
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_feedback_detail_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_feedback_detail_reply, "field 'tvReply'", TextView.class);
    target.tvReplyTime = Utils.findRequiredViewAsType(source, R.id.tv_feedback_detail_reply_time, "field 'tvReplyTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDetailActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopBarLeft = null;
    target.ivTopBarClose = null;
    target.tvTopBarTitle = null;
    target.tvTopBarRight = null;
    target.ivTopBarRight = null;
    target.rlTabBar = null;
    target.tvlTitle = null;
    target.tvContent = null;
    target.ivImg = null;
    target.tvSubmitTime = null;
    target.tvReply = null;
    target.tvReplyTime = null;

    // Detaching the listeners drops the anonymous classes that hold a reference to the activity.
    clickView0.setOnClickListener(null);
    clickView0 = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
  }
}
