/*
 * Binds asset detail entries to list rows, one entry per row, showing its note, creation time and
 * amount.
 */
package com.zalsalix.ljl.ui.adapter;

import android.support.annotation.Nullable;

import com.brasano.common.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.AssetDisplayBean;

import java.util.List;

/**
 * Describe：资产明细Adapter
 */
public class AssetDisplayAdapter extends BaseQuickAdapter<AssetDisplayBean.DataBean, BaseViewHolder> {
    public AssetDisplayAdapter(int layoutResId, @Nullable List<AssetDisplayBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * The creation time is formatted as year-month-day hours:minutes:seconds, while the note and
     * amount are passed straight to setText.
     */
    @Override
    protected void convert(BaseViewHolder helper, AssetDisplayBean.DataBean item) {
        helper.setText(R.id.tv_item_assets_record_note, item.getNote())
                .setText(R.id.tv_item_assets_record_time, DateUtils.formatDate(item.getCreated_at(), "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_item_assets_record_amount, item.getReform_wa());
    }
}
