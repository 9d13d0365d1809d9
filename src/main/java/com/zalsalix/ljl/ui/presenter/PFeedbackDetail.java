/*
 * Loads one feedback entry. loadFeedbackDetail calls hideLoading, posts url and map through the
 * inherited model, and calls showLoading when a reply comes. On success the FeedbackDetailBean
 * from getData goes to showFeedbackDetail while isViewAttached holds. On failure the code and
 * message go to showMessage unchanged.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.FeedbackDetailBean;
import com.zalsalix.ljl.ui.contract.CFeedbackDetail;

import java.util.Map;

public class PFeedbackDetail extends BasePresenter<CFeedbackDetail.IVFeedbackDetail>
    implements CFeedbackDetail.IPFeedbackDetail {
    public PFeedbackDetail(CFeedbackDetail.IVFeedbackDetail view) {
        super(view);
    }
    //调接口加载数据
    @Override
    public void loadFeedbackDetail(String url, Map<String, String> map) {
        view.hideLoading();
        model.post(url, map, new StringCallback<ResponseBean<FeedbackDetailBean>>() {
            @Override
            public void onSuccess(ResponseBean<FeedbackDetailBean> baseResponse) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showFeedbackDetail(baseResponse.getData());
                }
            }

            @Override
            public void onFail(String code, String msg) {
                view.showLoading();
                view.showMessage(code, msg);
            }


        });
    }
}
