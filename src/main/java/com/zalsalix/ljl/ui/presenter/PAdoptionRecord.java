/*
 * Loads adoption records and posts an appeal reply through the shared model, forwarding the
 * results to the view. Both methods call hideLoading before the request and showLoading at the
 * start of each callback. Success is delivered only while the view is attached, and failures go to
 * showMessage.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.AdoptionRecordBean;
import com.zalsalix.ljl.ui.contract.CAdoptionRecord;

import java.util.Map;

/**
 * Presenter for adoption records: loads the list and replies to an appeal. Each call shows loading
 * and hides it in both callbacks.
 */
public class PAdoptionRecord extends BasePresenter<CAdoptionRecord.IVAdoptionRecord> implements CAdoptionRecord.IPAdoptionRecord {

    public PAdoptionRecord(CAdoptionRecord.IVAdoptionRecord view) {
        super(view);
    }

    @Override
    public void loadRecords(String url, Map<String, String> map) {
        // Runs before model.post, so a callback's showLoading cannot come first even if the model
        // replies synchronously.
        view.hideLoading();
        model.post(url, map, new StringCallback<ResponseBean<AdoptionRecordBean>>() {

            @Override
            public void onSuccess(ResponseBean<AdoptionRecordBean> response) {
                view.showLoading();
                if (isViewAttached()) {
                    // Passes the parsed AdoptionRecordBean, not the message.
                    view.showAdoptionRecords(response.getData());
                }
            }

            @Override
            public void onFail(String errorCode, String failMessage) {
                view.showLoading();
                view.showMessage(errorCode, failMessage);
            }
        });
    }

    @Override
    public void replyAppeal(String url, Map<String, String> map) {
        view.hideLoading();
        // Raw ResponseBean, because a successful reply yields only the server message for
        // showAdoptionRecordResult.
        model.post(url, map, new StringCallback<ResponseBean>() {

            @Override
            public void onSuccess(ResponseBean response) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showAdoptionRecordResult(response.getMessage());
                }
            }

            @Override
            public void onFail(String errorCode, String failMessage) {
                view.showLoading();
                view.showMessage(errorCode, failMessage);
            }
        });
    }
}
