/*
 * Presenter for a feedback form. submitFeedback posts the form fields and forwards the server
 * message to showFeedbackResult, and uploadImage sends a file through model.upload and forwards
 * the returned UploadImageBean to showFeedbackImageUploaded. Both call hideLoading before the
 * request and showLoading in each callback. Success results reach the view only while
 * isViewAttached holds; failures go to showMessage.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.UploadImageBean;
import com.zalsalix.ljl.ui.contract.CFeedback;

import java.io.File;
import java.util.Map;

public class PFeedback extends BasePresenter<CFeedback.IVFeedback>
    implements CFeedback.IPFeedback {
    public PFeedback(CFeedback.IVFeedback view){
        super(view);
    }

    /**
     * Posts the feedback map as given; on success only the message string from the reply is used.
     */
    @Override
    public void submitFeedback(String url, Map<String, String> map) {
        view.hideLoading();
        model.post(url, map, new StringCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean baseResponse) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showFeedbackResult(baseResponse.getMessage());
                }
            }

            @Override
            public void onFail(String code, String msg) {
                view.showLoading();
                view.showMessage(code, msg);
            }
        });
    }

    @Override
    public void uploadImage(String url, File file, String filekey, String fileType, Map<String, String> map) {
        view.hideLoading();
        // The file is sent under the form key filekey with the given file type, plus the fields in
        // map.
        model.upload(url, file, filekey, fileType, map, new StringCallback<ResponseBean<UploadImageBean>>() {
            @Override
            public void onSuccess(ResponseBean<UploadImageBean> baseResponse) {
                view.showLoading();
                if (isViewAttached()) {
                    // The image bean from getData is forwarded as received; nothing here joins it
                    // to the feedback form.
                    view.showFeedbackImageUploaded(baseResponse.getData());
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
