/*
 * Binds the login fragment's views to its fields, and sends taps on the forgot-password text and
 * on the login button to the fragment's one onClick method, which gets the tapped view to tell
 * them apart. The constructor does every lookup at once against the given source view, so that
 * layout must hold all four ids or construction fails. unbind undoes this once: it clears the
 * fragment's fields and detaches both listeners.
 */
package com.zalsalix.ljl.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    /**
     * These untyped references are kept so unbind can still reach the clickable views after it has
     * nulled the fragment's fields.
     */
    private View tvLoginForgetPwdView;
    private View btnLoginView;

    @UiThread
    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        target.etLoginAccount = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'etLoginAccount'", EditText.class);
        target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
        View view;
        // The find and the cast are split so one found view can serve both the field and the
        // listener. The label names both uses, so an error for a missing id mentions each.
        view = Utils.findRequiredView(source, R.id.tv_login_forget_pwd, "field 'tvLoginForgetPwd' and method 'onClick'");
        target.tvLoginForgetPwd = Utils.castView(view, R.id.tv_login_forget_pwd, "field 'tvLoginForgetPwd'", TextView.class);
        tvLoginForgetPwdView = view;
        // Quick repeat taps are dropped by the debouncing listener, so onClick runs once per
        // burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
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
        LoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this first means any later unbind call reaches the exception above.
        this.target = null;

        target.etLoginAccount = null;
        target.etLoginPwd = null;
        target.tvLoginForgetPwd = null;
        target.btnLogin = null;

        tvLoginForgetPwdView.setOnClickListener(null);
        tvLoginForgetPwdView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
    }
}
