/*
 * Pairs the order detail view with a presenter of four calls, each taking a request url and a
 * parameter map; each call's reply reaches one of the view's show methods.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.AdoptionDetailBean;
import com.zalsalix.ljl.ui.bean.UploadImageBean;

import java.io.File;
import java.util.Map;

/**
 * Order detail contract: the detail, the uploaded voucher, the messages of a confirm and of an
 * appeal, and a failed load.
 */
public interface CAdoptionDetail {
    interface IVAdoptionDetail extends IBaseView {
        void showAdoptionDetail(AdoptionDetailBean bean);
        void showSubmitResult(String message);
        void showAppealResult(String message);
        void showUploadedImage(UploadImageBean bean);
        void showLoadError(String code, String message);
    }
    interface IPAdoptionDetail extends IBasePresenter {
        void submit(String url, Map<String, String> map);
        /**
         * Besides the usual url and map, takes the file with its key and media type;
         * UploadImageBean is the matching view type.
         */
        void uploadImage(String url, File file, String key, String mediaType, Map<String, String> map);
        void loadDetail(String url, Map<String, String> map);
        void appeal(String url, Map<String, String> map);
    }
}
