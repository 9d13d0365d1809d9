/*
 * Links SetActivity's view fields to the inflated layout and routes taps on the back arrow, both
 * password rows and the sign-out button to its onClick. Each id is looked up under source, and the
 * constructor fails if a view is absent or has the wrong type. The four clickable views are kept
 * so that unbind can remove their listeners. unbind nulls the activity's seven view fields and can
 * run only once.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;

public class SetActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null here means the bindings are already gone.
     */
    private SetActivity target;
    private View viewTopBarLeft;
    private View viewSetLoginPwd;
    private View viewSetPayPwd;
    private View viewSignOut;

    @UiThread
    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;
        // The description string is used only in the exception message when the id is not found.
        View view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
        target.ivTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
        this.viewTopBarLeft = view;
        // All four listeners have the same shape and forward to onClick, where the view id picks
        // the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
        // These text views take no clicks, so no listener is set and they are not kept in this
        // binding.
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_set_username, "field 'tvUsername'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_set_phone, "field 'tvPhone'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_set_pay_pwd, "field 'tvSetPayPwd' and method 'onClick'");
        target.tvSetPayPwd = Utils.castView(view2, R.id.tv_set_pay_pwd, "field 'tvSetPayPwd'", TextView.class);
        this.viewSetPayPwd = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The login-password row is bound after the pay-password row. Both call the same onClick,
        // which tells them apart only by id.
        View view3 = Utils.findRequiredView(source, R.id.tv_set_login_pwd, "field 'tvSetLoginPwd' and method 'onClick'");
        target.tvSetLoginPwd = Utils.castView(view3, R.id.tv_set_login_pwd, "field 'tvSetLoginPwd'", TextView.class);
        this.viewSetLoginPwd = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.btn_set_sign_out, "field 'btnSignOut' and method 'onClick'");
        // The sign-out button is cast to Button, so the layout must use a Button or subclass under
        // this id, or castView fails.
        target.btnSignOut = Utils.castView(view4, R.id.btn_set_sign_out, "field 'btnSignOut'", Button.class);
        this.viewSignOut = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetActivity activity = this.target;
        // This guard makes unbind one-shot; a second call throws IllegalStateException.
        if (activity != null) {
            this.target = null;
            activity.ivTopBarLeft = null;
            activity.tvTopBarTitle = null;
            activity.tvUsername = null;
            activity.tvPhone = null;
            activity.tvSetPayPwd = null;
            activity.tvSetLoginPwd = null;
            activity.btnSignOut = null;
            // Detaching the listeners releases the anonymous listener objects that capture target,
            // so after unbind the views no longer hold the activity.
            this.viewTopBarLeft.setOnClickListener(null);
            this.viewTopBarLeft = null;
            this.viewSetPayPwd.setOnClickListener(null);
            this.viewSetPayPwd = null;
            this.viewSetLoginPwd.setOnClickListener(null);
            this.viewSetLoginPwd = null;
            this.viewSignOut.setOnClickListener(null);
            this.viewSignOut = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
