/*
 * Fills each list row from one record entry: the note and status are shown as given, and the
 * creation time is formatted as year-month-day hours:minutes:seconds.
 */
package com.zalsalix.ljl.ui.adapter;

import android.support.annotation.Nullable;

import com.brasano.common.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.DiffRechangeRecordBean;

import java.util.List;

public class DiffRechangeRecordAdapter extends BaseQuickAdapter<DiffRechangeRecordBean.DataBean, BaseViewHolder> {

    public DiffRechangeRecordAdapter(int layoutResId, @Nullable List<DiffRechangeRecordBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiffRechangeRecordBean.DataBean item) {
        // All three text views are set on every bind, so a recycled row keeps nothing from its
        // previous entry.
        helper.setText(R.id.tv_item_record_note,item.getNote())
                .setText(R.id.tv_item_record_time, DateUtils.formatDate(item.getCreated_at(), "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_item_record_status,item.getStatus());
    }
}
