/*
 * Fills each feedback row with the problem text and its creation time, formatted by DateUtils as
 * year-month-day hours:minutes:seconds; no click listeners are registered.
 */
package com.zalsalix.ljl.ui.adapter;

import android.support.annotation.Nullable;

import com.brasano.common.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.FeedbackRecordBean;

import java.util.List;

public class FeedbackRecordAdapter extends BaseQuickAdapter<FeedbackRecordBean.DataBean, BaseViewHolder> {

    public FeedbackRecordAdapter(int layoutResId, @Nullable List<FeedbackRecordBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackRecordBean.DataBean item) {
        // Both views are written on each bind, so a reused row shows only the current entry.
        helper.setText(R.id.tv_item_feedback_record_value,item.getProblem())
                .setText(R.id.tv_item_feedback_record_time, DateUtils.formatDate(item.getCreated_at(), "yyyy-MM-dd HH:mm:ss"));
    }
}
