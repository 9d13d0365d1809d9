/*
 * Lists messages, one row each, with the title and the send date formatted by DateUtils as
 * year-month-day hours:minutes:seconds.
 */
package com.zalsalix.ljl.ui.adapter;

import android.support.annotation.Nullable;

import com.brasano.common.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.ui.bean.MessageBean;

import java.util.List;

/**
 * 消息列表
 */
public class MessageAdapter extends BaseQuickAdapter<MessageBean.DataBean, BaseViewHolder> {

    public MessageAdapter(int layoutResId, @Nullable List<MessageBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.DataBean item) {
        // Uses getSenddate rather than a creation time, so each row is dated by when the message
        // was sent.
        helper.setText(R.id.tv_item_message_title,item.getTitle())
                .setText(R.id.tv_item_message_time, DateUtils.formatDate(item.getSenddate(),"yyyy-MM-dd HH:mm:ss"));
    }
}
