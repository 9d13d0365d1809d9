/*
 * Presenter for a recharge form built on DiffBean data. One method fetches that data, one submits
 * the form, and one sends an image through model.upload. All three share one pattern: hideLoading
 * on the view before the request, showLoading in both callbacks, results forwarded only while
 * isViewAttached holds, and failures sent to showMessage as code and message. The submit forwards
 * only the server message, while the load and the upload forward the typed payload from getData.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.DiffBean;
import com.zalsalix.ljl.ui.bean.UploadImageBean;
import com.zalsalix.ljl.ui.contract.CDiffRechange;

import java.io.File;
import java.util.Map;

public class PDiffRechange extends BasePresenter<CDiffRechange.IVDiffRechange>
    implements CDiffRechange.IPDiffRechange {
    public PDiffRechange(CDiffRechange.IVDiffRechange view) {
        super(view);
    }
    //调接口加载数据
    @Override
    public void loadDiffRechange(String url, Map<String, String> map) {
        view.hideLoading();
        // The request map goes to model.post as given; this presenter adds no fields of its own,
        // so the caller must supply every parameter the endpoint needs.
        model.post(url, map, new StringCallback<ResponseBean<DiffBean>>() {
            @Override
            public void onSuccess(ResponseBean<DiffBean> baseResponse) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showDiff(baseResponse.getData());
                }
            }

            @Override
            public void onFail(String code, String msg) {
                view.showLoading();
                view.showMessage(code, msg);
            }


        });
    }
    //提交
    @Override
    public void submitDiffRechange(String url, Map<String, String> map) {
        view.hideLoading();
        // The raw ResponseBean type is enough here because onSuccess reads only getMessage and
        // never touches a payload.
        model.post(url, map, new StringCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean baseResponse) {
                view.showLoading();
                if (isViewAttached()) {
                    // The success message is reported through showDiffRechangeResult.
                    view.showDiffRechangeResult(baseResponse.getMessage());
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
        // The file is sent under the form key filekey with the given file type, alongside the
        // fields in map.
        model.upload(url, file, filekey, fileType, map, new StringCallback<ResponseBean<UploadImageBean>>() {
            @Override
            public void onSuccess(ResponseBean<UploadImageBean> baseResponse) {
                view.showLoading();
                if (isViewAttached()) {
                    // The image reply goes to showDiffImageUploaded, not showDiff, so the loaded
                    // data and the upload result reach the view through separate calls.
                    view.showDiffImageUploaded(baseResponse.getData());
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
