/*
 * Two calls, each with a url and a parameter map; uploadImage also takes the file with its key and
 * type. The upload answers with an UploadImageBean and the submit with a string.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.UploadImageBean;

import java.io.File;
import java.util.Map;

/**
 * Pairs the feedback form with its presenter: submitting the form and uploading its picture.
 */
public interface CFeedback {
    interface IVFeedback extends IBaseView {
        void showFeedbackResult(String result);
        void showFeedbackImageUploaded(UploadImageBean imageInfo);
    }
    interface IPFeedback extends IBasePresenter {
        void submitFeedback(String url, Map<String, String> params);
        void uploadImage(String url, File file, String filekey, String fileType, Map<String, String> params);
    }
}
