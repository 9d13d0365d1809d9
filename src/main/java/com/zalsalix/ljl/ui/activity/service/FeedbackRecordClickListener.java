/*
 * Turns a tap on a feedback record row into opening FeedbackDetailActivity with that record's id,
 * using the activity's context.
 */
package com.zalsalix.ljl.ui.activity.service;

import android.view.View;

import com.brasano.aspectj.annotation.JSingleClick;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsalix.ljl.ui.bean.FeedbackRecordBean;

/**
 * Opens the detail screen for the tapped row. The row is read from the activity's adapter, not
 * from the adapter argument.
 */
class FeedbackRecordClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Supplies both the context and the adapter that the rows are read from.
     */
    final FeedbackRecordActivity activity;

    FeedbackRecordClickListener(FeedbackRecordActivity activity) {
        this.activity = activity;
    }

    @JSingleClick(300)
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem's result is used without a null check, so position must be within the activity
        // adapter's data.
        FeedbackDetailActivity.start(activity.context,
                activity.adapter.getItem(position).getId());
    }
}
