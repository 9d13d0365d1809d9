/*
 * Presenter for a transfer screen with two requests through the inherited model:
 * submitDiffTransfer posts the form and forwards the server message, and loadDiffTransfer fetches
 * a DiffTransferBean and forwards it from getData. Both call hideLoading before posting and
 * showLoading when a reply arrives. Results reach the view only while isViewAttached holds, and
 * failures go to showMessage as code and message.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.DiffTransferBean;
import com.zalsalix.ljl.ui.contract.CDiffTransfer;

import java.util.Map;

public class PDiffTransfer extends BasePresenter<CDiffTransfer.IVDiffTransfer>
    implements CDiffTransfer.IPDiffTransfer {
    public PDiffTransfer(CDiffTransfer.IVDiffTransfer view) {
        super(view);
    }
    //提交
    @Override
    public void submitDiffTransfer(String url, Map<String, String> map) {
        view.hideLoading();
        // Only getMessage is read on success, so the untyped ResponseBean carries no payload this
        // method needs.
        model.post(url, map, new StringCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean baseResponse) {
                view.showLoading();
                if (isViewAttached()) {
                    // The success message is reported through showDiffTransferResult.
                    view.showDiffTransferResult(baseResponse.getMessage());
                }
            }

            @Override
            public void onFail(String code, String msg) {
                view.showLoading();
                view.showMessage(code, msg);
            }
        });
    }
    //调接口加载数据
    @Override
    public void loadDiffTransfer(String url, Map<String, String> map) {
        view.hideLoading();
        // Loading uses the typed ResponseBean<DiffTransferBean> so that getData yields the bean
        // passed to showDiffTransfers.
        model.post(url, map, new StringCallback<ResponseBean<DiffTransferBean>>() {
            @Override
            public void onSuccess(ResponseBean<DiffTransferBean> baseResponse) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showDiffTransfers(baseResponse.getData());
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
