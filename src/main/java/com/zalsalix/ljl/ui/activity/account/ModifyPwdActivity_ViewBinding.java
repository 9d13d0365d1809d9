/*
 * A ButterKnife binding for ModifyPwdActivity. The constructor looks up each required view in
 * source, casts it and stores it in the activity's package-visible fields, and gives the three
 * clickable views listeners that forward to onClick. unbind undoes all of this and can run only
 * once.
 */
package com.zalsalix.ljl.ui.activity.account;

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

/**
 * Binds ModifyPwdActivity's views; the back arrow and both buttons send clicks to onClick(View).
 */
public class ModifyPwdActivity_ViewBinding implements Unbinder {
    private ModifyPwdActivity target;
    /**
     * The clickable views are kept here as well, because unbind nulls the activity's fields first
     * and still needs the views to clear their listeners.
     */
    private View viewTopBarLeft;
    private View viewGetCode;
    private View viewConfirm;

    @UiThread
    public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
        this.target = target;
        // findRequiredView fails at bind time, naming this description, when the id is missing
        // from the layout.
        View view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
        // castView checks that the found view is an ImageView and names the field in the error if
        // it is not.
        target.ivTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
        viewTopBarLeft = view;
        // ButterKnife's debouncing listener ignores a second tap that lands before the first is
        // processed; this happens before SingleClickAspect's own check in onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views without click handlers need only the typed lookup.
        target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_modify_pwd_phone, "field 'tvPhone'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_modify_pwd_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_modify_pwd_get_code, "field 'btnGetCode' and method 'onClick'");
        target.btnGetCode = Utils.castView(view, R.id.btn_modify_pwd_get_code, "field 'btnGetCode'", Button.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_modify_pwd_pwd, "field 'etPwd'", EditText.class);
        target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_modify_pwd_pwd2, "field 'etPwd2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_modify_pwd_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_modify_pwd_confirm, "field 'btnConfirm'", Button.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPwdActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTopBarLeft = null;
        target.tvTopBarTitle = null;
        target.tvPhone = null;
        target.etCode = null;
        target.btnGetCode = null;
        target.etPwd = null;
        target.etPwd2 = null;
        target.btnConfirm = null;

        // Listeners are cleared so the views stop holding anonymous classes that reference the
        // activity.
        viewTopBarLeft.setOnClickListener(null);
        viewTopBarLeft = null;
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
