/*
 * One load call with a url and a parameter map, answered by showFeedbackRecords with a page held
 * in a FeedbackRecordBean.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.FeedbackRecordBean;

import java.util.Map;

/**
 * Pairs the feedback record list with its presenter.
 */
public interface CFeedbackRecord {
    interface IVFeedbackRecord extends IBaseView {
        void showFeedbackRecords(FeedbackRecordBean data);
    }
    interface IPFeedbackRecord extends IBasePresenter {
        void loadFeedbackRecord(String url, Map<String, String> params);
    }
}
