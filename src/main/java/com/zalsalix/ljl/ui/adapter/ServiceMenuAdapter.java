/*
 * Binds each ServiceBean in a list to one row inflated from the caller's layout, and shows only
 * the item's name.
 */
package com.zalsalix.ljl.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.ServiceBean;

import java.util.List;

/**
 * 服务页面菜单列表适配器
 *
 */
public class ServiceMenuAdapter extends BaseQuickAdapter<ServiceBean, BaseViewHolder> {

    public ServiceMenuAdapter(int layoutResId, @Nullable List<ServiceBean> data) {
        super(layoutResId, data);
    }

    /**
     * BaseQuickAdapter calls this for each row it binds, so the layout passed to the constructor
     * must contain tv_item_service_menu_name.
     */
    @Override
    protected void convert(BaseViewHolder helper, ServiceBean item) {
        helper.setText(R.id.tv_item_service_menu_name,item.getName());
    }
}
