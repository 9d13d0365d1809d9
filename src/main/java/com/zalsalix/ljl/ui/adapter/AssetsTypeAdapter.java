/*
 * Binds asset kinds to list rows as name and value pairs.
 */
package com.zalsalix.ljl.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.AssetTypeBean;

import java.util.List;

/**
 * Describe：资产种类Adapter
 */
public class AssetsTypeAdapter extends BaseQuickAdapter<AssetTypeBean, BaseViewHolder> {
    public AssetsTypeAdapter(int layoutResId, @Nullable List<AssetTypeBean> data) {
        super(layoutResId, data);
    }

    /**
     * Each row gets the item's name and value text, with no formatting applied.
     */
    @Override
    protected void convert(BaseViewHolder helper, AssetTypeBean item) {
        helper.setText(R.id.tv_item_assets_name, item.getName())
                .setText(R.id.tv_item_assets_value, item.getValue());
    }
}
