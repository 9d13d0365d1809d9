/*
 * Shows one help entry per row, with its title and its creation time formatted by DateUtils to the
 * second.
 */
package com.zalsalix.ljl.ui.adapter;

import android.support.annotation.Nullable;

import com.brasano.common.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.HelpBean;

import java.util.List;

public class HelpAdapter extends BaseQuickAdapter<HelpBean.DataBean, BaseViewHolder> {

    public HelpAdapter(int layoutResId, @Nullable List<HelpBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpBean.DataBean item) {
        // Uses the same timestamp pattern as the other record lists, so times read alike across
        // screens.
        helper.setText(R.id.tv_help_title,item.getTitle())
                .setText(R.id.tv_help_time,DateUtils.formatDate(item.getCreated_at(),"yyyy-MM-dd HH:mm:ss"));
    }
}
