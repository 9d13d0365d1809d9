/*
 * Runs four adoption-detail requests through the shared model: loading the detail, uploading an
 * image, submitting and appealing. Each method calls hideLoading before sending and showLoading
 * first in both callbacks, so the pair brackets every request on success and on failure.
 * Successful results go to the view only while it is attached. Submit and appeal pass just the
 * server message, while uploadImage and loadDetail pass the response data. A loadDetail failure
 * goes to showLoadError; the others go to showMessage.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.AdoptionDetailBean;
import com.zalsalix.ljl.ui.bean.UploadImageBean;
import com.zalsalix.ljl.ui.contract.CAdoptionDetail;

import java.io.File;
import java.util.Map;

public class PAdoptionDetail extends BasePresenter<CAdoptionDetail.IVAdoptionDetail> implements CAdoptionDetail.IPAdoptionDetail {

    public PAdoptionDetail(CAdoptionDetail.IVAdoptionDetail view) {
        super(view);
    }

    @Override
    public void submit(String url, Map<String, String> map) {
        // Called before model.post, so it precedes the matching showLoading in whichever callback
        // fires.
        view.hideLoading();
        // Raw ResponseBean because only the message is read on success.
        model.post(url, map, new StringCallback<ResponseBean>() {

            @Override
            public void onSuccess(ResponseBean response) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showSubmitResult(response.getMessage());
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
    public void uploadImage(String url, File file, String key, String mediaType, Map<String, String> map) {
        view.hideLoading();
        model.upload(url, file, key, mediaType, map, new StringCallback<ResponseBean<UploadImageBean>>() {

            @Override
            public void onSuccess(ResponseBean<UploadImageBean> response) {
                view.showLoading();
                if (isViewAttached()) {
                    // Delivers the parsed UploadImageBean rather than the message, so the view
                    // receives the uploaded image's data.
                    view.showUploadedImage(response.getData());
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
    public void loadDetail(String url, Map<String, String> map) {
        view.hideLoading();
        model.post(url, map, new StringCallback<ResponseBean<AdoptionDetailBean>>() {

            @Override
            public void onSuccess(ResponseBean<AdoptionDetailBean> response) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showAdoptionDetail(response.getData());
                }
            }

            // Unlike the other three methods, a failed detail load is sent to showLoadError, and
            // only while the view is attached.
            @Override
            public void onFail(String errorCode, String failMessage) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showLoadError(errorCode, failMessage);
                }
            }
        });
    }

    @Override
    public void appeal(String url, Map<String, String> map) {
        view.hideLoading();
        model.post(url, map, new StringCallback<ResponseBean>() {

            @Override
            public void onSuccess(ResponseBean response) {
                view.showLoading();
                if (isViewAttached()) {
                    // A successful appeal is reported through showAppealResult with the server's
                    // message.
                    view.showAppealResult(response.getMessage());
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
