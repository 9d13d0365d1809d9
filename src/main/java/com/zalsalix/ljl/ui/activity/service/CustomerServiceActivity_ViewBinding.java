/*
 * Binds CustomerServiceActivity's back arrow, title and QR code image from a root view. Clicks on
 * the arrow and on the QR code go to the activity's onClick through debouncing listeners. unbind
 * clears those fields and listeners, and it can succeed only once per instance.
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

public class CustomerServiceActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which makes any further unbind throw.
     */
    private CustomerServiceActivity target;
    /**
     * Kept only so unbind can detach this view's listener.
     */
    private View viewCustomerServiceQrCode;
    private View viewTopBarLeft;

    @UiThread
    public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
        this.target = target;
        // Throws if the id is missing from source. The string names the field and the method for
        // that error.
        View view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
        target.ivTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
        this.viewTopBarLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title has no click listener.
        target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_customer_service_qr_code, "field 'ivCustomerServiceQrCode' and method 'onClick'");
        target.ivCustomerServiceQrCode = Utils.castView(view2, R.id.iv_customer_service_qr_code, "field 'ivCustomerServiceQrCode'", ImageView.class);
        this.viewCustomerServiceQrCode = view2;
        // The clicked view is passed on so that handleClick can match its id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        CustomerServiceActivity target = this.target;
        // A second unbind fails here, before it would dereference the nulled view fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivTopBarLeft = null;
        target.tvTopBarTitle = null;
        target.ivCustomerServiceQrCode = null;
        // Detaching each listener releases its captured reference to the activity.
        this.viewTopBarLeft.setOnClickListener(null);
        this.viewTopBarLeft = null;
        this.viewCustomerServiceQrCode.setOnClickListener(null);
        this.viewCustomerServiceQrCode = null;
    }
}
