/*
 * Three presenter calls, each with a url and a parameter map, are mirrored by three view
 * callbacks. uploadImage also takes the file, its key and its type, and answers with an
 * UploadImageBean whose src path can go into the submit's parameters.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.DiffBean;
import com.zalsalix.ljl.ui.bean.UploadImageBean;

import java.io.File;
import java.util.Map;

/**
 * Diff recharge contract: the page data, the uploaded voucher and the submit's message.
 */
public interface CDiffRechange {
    interface IVDiffRechange extends IBaseView {
        void showDiff(DiffBean bean);
        void showDiffRechangeResult(String message);
        void showDiffImageUploaded(UploadImageBean bean);
    }
    interface IPDiffRechange extends IBasePresenter {
        void loadDiffRechange(String url, Map<String, String> map);
        void submitDiffRechange(String url, Map<String, String> map);
        void uploadImage(String url, File file, String filekey, String fileType, Map<String, String> map);
    }
}
