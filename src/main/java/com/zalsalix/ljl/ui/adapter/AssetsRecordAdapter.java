/*
 * Binds asset record entries to list rows, showing each entry's note, formatted creation time and
 * amount.
 */
package com.zalsalix.ljl.ui.adapter;

import android.support.annotation.Nullable;

import com.brasano.common.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.AssetDataBean;

import java.util.List;

/**
 * Describe：资产记录Adapter
 */
public class AssetsRecordAdapter extends BaseQuickAdapter<AssetDataBean.DataBean, BaseViewHolder> {
    public AssetsRecordAdapter(int layoutResId, @Nullable List<AssetDataBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * The time uses the yyyy-MM-dd HH:mm:ss pattern; the note and amount values go to setText
     * unchanged.
     */
    @Override
    protected void convert(BaseViewHolder helper, AssetDataBean.DataBean item) {
        helper.setText(R.id.tv_item_assets_record_note, item.getNote())
                .setText(R.id.tv_item_assets_record_time, DateUtils.formatDate(item.getCreated_at(), "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_item_assets_record_amount, item.getReform_wa());
    }
}
