/*
 * Shows whether Alipay, WeChat and a bank card are bound to the account, and sends each row to the
 * binding screen. The status field starts as a fresh bean and is replaced by each server answer.
 * The row listeners read it at tap time, so a tap before the first answer passes whatever that
 * default bean reports. A successful return from the binding screen requests the status again,
 * which refreshes both the labels and the flags that later taps pass on.
 */
package com.zalsalix.ljl.ui.activity.mine;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.common.base.BaseActivity;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.bean.AccountStatusBean;
import com.zalsalix.ljl.ui.contract.CSecurityCenter;
import com.zalsalix.ljl.ui.presenter.PSecurityCenter;

/**
 * 安全中心: shows which of Alipay, WeChat and bank card are bound; each row opens the binding screen
 * of its kind (read-only once bound), and a bind coming back reloads the status.
 */
public class SecurityCenterActivity extends BaseActivity<PSecurityCenter> implements CSecurityCenter.IVSecurityCenter {
    /**
     * Request code passed to BindAccountActivity; onActivityResult reloads only for this code
     * together with RESULT_OK.
     */
    private static final int REQUEST_BIND = 116;

    ImageView ivTopBarLeft;
    TextView tvTopBarTitle;
    TextView tvAlipay;
    TextView tvWechat;
    TextView tvBank;

    /**
     * Last status received. The row listeners read it when tapped, not when they are set.
     */
    private AccountStatusBean status = new AccountStatusBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_security_center;
    }

    @Override
    protected void initPresenter() {
        presenter = new PSecurityCenter(this);
    }

    @Override
    protected void initView() {
        ivTopBarLeft = findViewById(R.id.iv_top_bar_left);
        tvTopBarTitle = findViewById(R.id.tv_top_bar_title);
        tvAlipay = findViewById(R.id.tv_security_alipay_status);
        tvWechat = findViewById(R.id.tv_security_wechat_status);
        tvBank = findViewById(R.id.tv_security_bank_status);
        tvTopBarTitle.setText(R.string.title_security_center);
        ivTopBarLeft.setOnClickListener(v -> finish());
        // [阿里，微信，银行卡]的类型 0，1，2, as BindAccountActivity takes them
        findViewById(R.id.rl_security_alipay).setOnClickListener(v ->
                BindAccountActivity.start(context, 0, status.isBindAlipay(), REQUEST_BIND));
        findViewById(R.id.rl_security_wechat).setOnClickListener(v ->
                BindAccountActivity.start(context, 1, status.isBindWechat(), REQUEST_BIND));
        findViewById(R.id.rl_security_bank).setOnClickListener(v ->
                BindAccountActivity.start(context, 2, status.isBindBankCard(), REQUEST_BIND));
    }

    @Override
    protected void initListener() {
        loadStatus();
    }

    private void loadStatus() {
        presenter.loadSecurityStatus("user/security.html", RequestManager.buildCommonParams(true));
    }

    @Override
    public void showAccountStatus(AccountStatusBean bean) {
        // A null answer keeps the previous status and labels.
        if (bean == null) {
            return;
        }
        status = bean;
        tvAlipay.setText(bean.isBindAlipay() ? R.string.security_bound : R.string.security_unbound);
        tvWechat.setText(bean.isBindWechat() ? R.string.security_bound : R.string.security_unbound);
        tvBank.setText(bean.isBindBankCard() ? R.string.security_bound : R.string.security_unbound);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed bind leaves the shown status as it is.
        if (requestCode == REQUEST_BIND && resultCode == RESULT_OK) {
            loadStatus();
        }
    }
}
