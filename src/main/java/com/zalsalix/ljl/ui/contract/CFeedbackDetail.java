/*
 * One load call with a url and a parameter map, answered by showFeedbackDetail with a
 * FeedbackDetailBean.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.FeedbackDetailBean;

import java.util.Map;

/**
 * Pairs the feedback detail view with its presenter.
 */
public interface CFeedbackDetail {
    interface IVFeedbackDetail extends IBaseView {
        void showFeedbackDetail(FeedbackDetailBean data);
    }
    interface IPFeedbackDetail extends IBasePresenter {
        void loadFeedbackDetail(String url, Map<String, String> params);
    }
}
