/*
 * Handles the registration flow's two requests, sendVerificationCode and register, which are built
 * the same way. LoadingHelper is raised and ApiClient.request sends the url and parameters. The
 * success branch hands the response message to the view, and the failure branch hands the code and
 * message to showMessage. The code itself enforces no order between the two calls.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.contract.CRegister;

import java.util.Map;

public class PRegister extends BasePresenter<CRegister.IVRegister> implements CRegister.IPRegister {

    public PRegister(CRegister.IVRegister view) {
        super(view);
    }

    @Override
    public void sendVerificationCode(String url, Map<String, String> param) {
        LoadingHelper.show();
        // Only getMessage() is read, so the untyped ResponseBean is enough.
        ApiClient.request(url, param, new StringCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean result) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showCodeSent(result.getMessage());
                }
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                view.showLoading();
                view.showMessage(errCode, errMsg);
            }
        });
    }

    @Override
    public void register(String url, Map<String, String> param) {
        LoadingHelper.show();
        ApiClient.request(url, param, new StringCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean result) {
                view.showLoading();
                if (isViewAttached()) {
                    // The result is delivered only while isViewAttached() returns true, but the
                    // view.showLoading() call above runs regardless.
                    view.showRegisterResult(result.getMessage());
                }
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                view.showLoading();
                view.showMessage(errCode, errMsg);
            }
        });
    }

}
