/*
 * Binds CommunityCenterActivity's views from a root view and routes their clicks to its onClick.
 * The constructor looks up each view by id and casts it into the activity's field. For each of the
 * four clickable views it also keeps a reference here and installs a debouncing listener that
 * calls target.onClick. unbind reverses this: it clears the activity's fields, detaches the four
 * listeners and drops its own references, and it can succeed only once per instance.
 */
package com.zalsalix.ljl.ui.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;

public class CommunityCenterActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind. It also serves as the flag that makes a second unbind fail.
     */
    private CommunityCenterActivity target;
    /**
     * Held only so unbind can remove this view's listener. The title view has no listener, so it
     * has no field here.
     */
    private View viewTopBarLeft;
    private View viewGameCenter;
    private View viewCreditInformationeCenter;
    private View viewShoppingCenter;

    /**
     * Must run on the UI thread. If a required id is missing from source, the lookup throws
     * instead of leaving a field null.
     */
    @UiThread
    public CommunityCenterActivity_ViewBinding(final CommunityCenterActivity target, View source) {
        this.target = target;
        // The description string names the field and the method only for the error raised when the
        // view is absent.
        View view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
        target.ivTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
        this.viewTopBarLeft = view;
        // Each listener passes the clicked view itself, so the id switch in handleClick can tell
        // the four views apart. The debouncing listener also filters rapid repeat clicks before
        // onClick sees them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title is bound without a listener, so clicks on it never reach onClick.
        target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_shopping_center, "field 'tvShoppingCenter' and method 'onClick'");
        target.tvShoppingCenter = Utils.castView(view2, R.id.tv_shopping_center, "field 'tvShoppingCenter'", TextView.class);
        this.viewShoppingCenter = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tv_game_center, "field 'tvGameCenter' and method 'onClick'");
        target.tvGameCenter = Utils.castView(view3, R.id.tv_game_center, "field 'tvGameCenter'", TextView.class);
        this.viewGameCenter = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.tv_credit_informatione_center, "field 'tvCreditInformationeCenter' and method 'onClick'");
        target.tvCreditInformationeCenter = Utils.castView(view4, R.id.tv_credit_informatione_center, "field 'tvCreditInformationeCenter'", TextView.class);
        this.viewCreditInformationeCenter = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        CommunityCenterActivity target = this.target;
        // A second call throws IllegalStateException here, before it would reach the
        // already-nulled view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so this binding no longer references the activity.
        this.target = null;
        target.ivTopBarLeft = null;
        target.tvTopBarTitle = null;
        target.tvShoppingCenter = null;
        target.tvGameCenter = null;
        target.tvCreditInformationeCenter = null;
        // Removing each listener drops the anonymous listener's captured reference to the
        // activity.
        this.viewTopBarLeft.setOnClickListener(null);
        this.viewTopBarLeft = null;
        this.viewShoppingCenter.setOnClickListener(null);
        this.viewShoppingCenter = null;
        this.viewGameCenter.setOnClickListener(null);
        this.viewGameCenter = null;
        this.viewCreditInformationeCenter.setOnClickListener(null);
        this.viewCreditInformationeCenter = null;
    }
}
