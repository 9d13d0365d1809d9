/*
 * Presenter for an account-binding screen. Each of its four methods posts a request through the
 * inherited model and routes the reply back to the inherited view. Every method keeps one order:
 * hideLoading on the view, then the request, then showLoading when either callback fires.
 * Successful replies reach the view only while isViewAttached holds: sendCode and bindAccount
 * forward the server message, loadAccounts forwards the AccountsReceivableBean payload, and
 * uploadImage forwards the UploadImageBean from a file upload. Failures pass the server code and
 * message to showMessage unchanged.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.AccountsReceivableBean;
import com.zalsalix.ljl.ui.bean.UploadImageBean;
import com.zalsalix.ljl.ui.contract.CBindAccount;

import java.io.File;
import java.util.Map;

public class PBindAccount extends BasePresenter<CBindAccount.IVBindAccount>
    implements CBindAccount.IPBindAccount {
    /**
     * The view is handed to BasePresenter; the view and model fields used by every method here are
     * not declared in this class, so they come from that superclass.
     */
    public PBindAccount(CBindAccount.IVBindAccount view) {
        super(view);
    }
    //发送验证码
    @Override
    public void sendCode(String url, Map<String, String> map) {
        // hideLoading runs before the request is sent, and each callback below answers it with
        // showLoading, so success and failure both end with the same view call.
        view.hideLoading();
        model.post(url, map, new StringCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean baseResponse) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showCodeSent(baseResponse.getMessage());
                }
            }

            @Override
            public void onFail(String code, String msg) {
                // Unlike onSuccess, this path calls the view without an isViewAttached check, and
                // the code and msg reach showMessage exactly as received.
                view.showLoading();
                view.showMessage(code, msg);
            }
        });
    }
    //绑定账户
    @Override
    public void bindAccount(String url, Map<String, String> map) {
        view.hideLoading();
        model.post(url, map, new StringCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean baseResponse) {
                view.showLoading();
                if (isViewAttached()) {
                    // A successful bind sends the server message to showBindResult.
                    view.showBindResult(baseResponse.getMessage());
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
    public void loadAccounts(String url, Map<String, String> map) {
        view.hideLoading();
        // The type argument ResponseBean<AccountsReceivableBean> is what lets onSuccess hand
        // getData() to the view as an AccountsReceivableBean rather than reading a message.
        model.post(url, map, new StringCallback<ResponseBean<AccountsReceivableBean>>() {
            @Override
            public void onSuccess(ResponseBean<AccountsReceivableBean> baseResponse) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showReceivableAccount(baseResponse.getData());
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
        // The file is sent under the form key filekey with the given file type, together with the
        // fields in map.
        model.upload(url, file, filekey, fileType, map, new StringCallback<ResponseBean<UploadImageBean>>() {
            @Override
            public void onSuccess(ResponseBean<UploadImageBean> baseResponse) {
                view.showLoading();
                if (isViewAttached()) {
                    // For an upload, the payload from getData reaches the view, not the server
                    // message.
                    view.showBindImageUploaded(baseResponse.getData());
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
