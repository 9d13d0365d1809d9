/*
 * Connects the order detail screen's layout to an OrderDetailActivity. The constructor looks up
 * each required view in source by id and stores it in the matching activity field. For the nine
 * clickable views it also keeps the view here and installs a debounced listener that forwards to
 * target.onClick(v). unbind reverses this: it nulls every activity field, then detaches and drops
 * the nine listeners. Construction must come before unbind, and unbind works only once.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalsalix.ljl.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity's fields; unbind sets it to null, which is how a
     * second unbind is detected.
     */
    private OrderDetailActivity target;

    /**
     * Each of these holds a view that was given a click listener, so unbind can remove the
     * listener after the activity's own field for that view has already been nulled.
     */
    private View viewIvTopBarLeft;
    private View viewQrCodeAlipay;
    private View viewWechatCopy;
    private View viewQrCodeWechat;
    private View viewBankNumCopy;
    private View viewAlipayCopy;
    private View viewCertificate;
    private View viewAppeal;
    private View viewConfirm;

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view so it can be cast into the activity field and also kept
        // and given a listener.
        View view;
        // findRequiredView is used here instead of findRequiredViewAsType because the raw View is
        // also needed for the click listener.
        view = Utils.findRequiredView(source, R.id.iv_top_bar_left, "field 'ivTopBarLeft' and method 'onClick'");
        target.ivTopBarLeft = Utils.castView(view, R.id.iv_top_bar_left, "field 'ivTopBarLeft'", ImageView.class);
        viewIvTopBarLeft = view;
        // The debouncing listener drops a click that arrives before the re-enable it posts to the
        // view has run, and that enabled state is shared by all such listeners, so a quick double
        // tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All nine click targets share this one handler, so the activity has to tell them
                // apart by the id of v.
                target.onClick(v);
            }
        });
        // Display-only fields get no listener, so no reference is kept here; unbind only nulls
        // them on the activity.
        target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_adoption_detail_no, "field 'tvNo'", TextView.class);
        target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tv_adoption_detail_constellation, "field 'tvConstellation'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_adoption_detail_amount, "field 'tvAmount'", TextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_adoption_detail_income, "field 'tvIncome'", TextView.class);
        target.tvGsb = Utils.findRequiredViewAsType(source, R.id.tv_adoption_detail_gsb, "field 'tvGsb'", TextView.class);
        target.tvDoge = Utils.findRequiredViewAsType(source, R.id.tv_adoption_detail_doge, "field 'tvDoge'", TextView.class);
        target.tvAdoptionTime = Utils.findRequiredViewAsType(source, R.id.tv_adoption_detail_adoption_time, "field 'tvAdoptionTime'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_adoption_detail_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvSeller = Utils.findRequiredViewAsType(source, R.id.tv_adoption_detail_seller, "field 'tvSeller'", TextView.class);
        target.tvBuyer = Utils.findRequiredViewAsType(source, R.id.tv_adoption_detail_buyer, "field 'tvBuyer'", TextView.class);
        target.tvAccountNameWechat = Utils.findRequiredViewAsType(source, R.id.tv_adoption_detail_account_name_wechat, "field 'tvAccountNameWechat'", TextView.class);
        target.tvAccountNumWechat = Utils.findRequiredViewAsType(source, R.id.tv_adoption_detail_account_num_wechat, "field 'tvAccountNumWechat'", TextView.class);
        // Same pattern as the back icon: the copy control becomes both a field and a click target
        // that reaches onClick(v).
        view = Utils.findRequiredView(source, R.id.tv_adoption_detail_account_num_wechat_copy, "field 'tvAccountNumWechatCopy' and method 'onClick'");
        target.tvAccountNumWechatCopy = Utils.castView(view, R.id.tv_adoption_detail_account_num_wechat_copy, "field 'tvAccountNumWechatCopy'", TextView.class);
        viewWechatCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_adoption_detail_qr_code_wechat, "field 'ivQrCodeWechat' and method 'onClick'");
        target.ivQrCodeWechat = Utils.castView(view, R.id.iv_adoption_detail_qr_code_wechat, "field 'ivQrCodeWechat'", ImageView.class);
        viewQrCodeWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAccountNameAlipay = Utils.findRequiredViewAsType(source, R.id.tv_adoption_detail_account_name_alipay, "field 'tvAccountNameAlipay'", TextView.class);
        target.tvAccountNumAlipay = Utils.findRequiredViewAsType(source, R.id.tv_adoption_detail_account_num_alipay, "field 'tvAccountNumAlipay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_adoption_detail_account_num_alipay_copy, "field 'tvAccountNumAlipayCopy' and method 'onClick'");
        target.tvAccountNumAlipayCopy = Utils.castView(view, R.id.tv_adoption_detail_account_num_alipay_copy, "field 'tvAccountNumAlipayCopy'", TextView.class);
        viewAlipayCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_adoption_detail_qr_code_alipay, "field 'ivQrCodeAlipay' and method 'onClick'");
        target.ivQrCodeAlipay = Utils.castView(view, R.id.iv_adoption_detail_qr_code_alipay, "field 'ivQrCodeAlipay'", ImageView.class);
        viewQrCodeAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bank details follow the same split: three plain text fields, then one clickable copy
        // control.
        target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_adoption_detail_bank, "field 'tvBank'", TextView.class);
        target.tvPayee = Utils.findRequiredViewAsType(source, R.id.tv_adoption_detail_payee, "field 'tvPayee'", TextView.class);
        target.tvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_adoption_detail_bank_num, "field 'tvBankNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_adoption_detail_bank_num_copy, "field 'tvBankNumCopy' and method 'onClick'");
        target.tvBankNumCopy = Utils.castView(view, R.id.tv_adoption_detail_bank_num_copy, "field 'tvBankNumCopy'", TextView.class);
        viewBankNumCopy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_adoption_detail_certificate, "field 'ivCertificate' and method 'onClick'");
        target.ivCertificate = Utils.castView(view, R.id.iv_adoption_detail_certificate, "field 'ivCertificate'", ImageView.class);
        viewCertificate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The confirm and appeal buttons are wired like the other clickable views; their fields
        // are typed Button, so a layout view of another class fails the cast.
        view = Utils.findRequiredView(source, R.id.btn_adoption_detail_confirm, "field 'btnConfirm' and method 'onClick'");
        target.btnConfirm = Utils.castView(view, R.id.btn_adoption_detail_confirm, "field 'btnConfirm'", Button.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_adoption_detail_appeal, "field 'btnAppeal' and method 'onClick'");
        target.btnAppeal = Utils.castView(view, R.id.btn_adoption_detail_appeal, "field 'btnAppeal'", Button.class);
        viewAppeal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last four lookups have no click handling; they are only assigned to fields and later
        // nulled.
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.rlWechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
        target.rlAlipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
        target.llBank = Utils.findRequiredViewAsType(source, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first so the rest of the method can still reach the activity after
        // this.target is cleared.
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so a repeat call hits the check above even if a later
        // step throws.
        this.target = null;

        // Drops every view reference the activity holds, in the same set the constructor assigned.
        target.ivTopBarLeft = null;
        target.tvTopBarTitle = null;
        target.tvNo = null;
        target.tvConstellation = null;
        target.tvAmount = null;
        target.tvIncome = null;
        target.tvGsb = null;
        target.tvDoge = null;
        target.tvAdoptionTime = null;
        target.tvPayTime = null;
        target.tvSeller = null;
        target.tvBuyer = null;
        target.tvAccountNameWechat = null;
        target.tvAccountNumWechat = null;
        target.tvAccountNumWechatCopy = null;
        target.ivQrCodeWechat = null;
        target.tvAccountNameAlipay = null;
        target.tvAccountNumAlipay = null;
        target.tvAccountNumAlipayCopy = null;
        target.ivQrCodeAlipay = null;
        target.tvBank = null;
        target.tvPayee = null;
        target.tvBankNum = null;
        target.tvBankNumCopy = null;
        target.ivCertificate = null;
        target.btnConfirm = null;
        target.btnAppeal = null;
        target.refresh = null;
        target.rlWechat = null;
        target.rlAlipay = null;
        target.llBank = null;

        // The anonymous listeners capture target, so detaching them removes the last path from
        // these views back to the activity.
        viewIvTopBarLeft.setOnClickListener(null);
        viewIvTopBarLeft = null;
        viewWechatCopy.setOnClickListener(null);
        viewWechatCopy = null;
        viewQrCodeWechat.setOnClickListener(null);
        viewQrCodeWechat = null;
        viewAlipayCopy.setOnClickListener(null);
        viewAlipayCopy = null;
        viewQrCodeAlipay.setOnClickListener(null);
        viewQrCodeAlipay = null;
        viewBankNumCopy.setOnClickListener(null);
        viewBankNumCopy = null;
        viewCertificate.setOnClickListener(null);
        viewCertificate = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewAppeal.setOnClickListener(null);
        viewAppeal = null;
    }
}
