/*
 * Screen that only inflates the activity_buy_vip layout; its data, listener and view setup steps
 * are empty, so it shows the layout with no behaviour.
 */
package com.zalsalix.ljl.ui.activity;

import com.brasano.common.base.BaseActivity;
import com.zalsalix.ljl.R;

public class BuyVipActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_vip;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {

    }
}
