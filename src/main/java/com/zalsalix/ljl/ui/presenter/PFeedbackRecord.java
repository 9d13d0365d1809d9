/*
 * Loads feedback records. loadFeedbackRecord calls hideLoading, posts url and map through the
 * inherited model, and calls showLoading when either callback fires. On success the
 * FeedbackRecordBean from getData reaches showFeedbackRecords only while isViewAttached holds. On
 * failure the server code and message go to showMessage as received.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.FeedbackRecordBean;
import com.zalsalix.ljl.ui.contract.CFeedbackRecord;

import java.util.Map;

public class PFeedbackRecord extends BasePresenter<CFeedbackRecord.IVFeedbackRecord>
    implements CFeedbackRecord.IPFeedbackRecord {
    public PFeedbackRecord(CFeedbackRecord.IVFeedbackRecord view) {
        super(view);
    }
    //调接口加载数据
    @Override
    public void loadFeedbackRecord(String url, Map<String, String> map) {
        view.hideLoading();
        model.post(url, map, new StringCallback<ResponseBean<FeedbackRecordBean>>() {
            @Override
            public void onSuccess(ResponseBean<FeedbackRecordBean> baseResponse) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showFeedbackRecords(baseResponse.getData());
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
