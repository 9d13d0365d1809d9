/*
 * Submits login parameters for the login view and routes the outcome back to it. LoadingHelper is
 * raised first, ApiClient.request runs the call, and the callback passes the whole
 * ResponseBean<LoginBean> to the view on success, not just its data, or the error code and message
 * on failure.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.LoginBean;
import com.zalsalix.ljl.ui.contract.CLogin;

import java.util.Map;

public class PLogin extends BasePresenter<CLogin.IVLogin> implements CLogin.IPLogin {

    public PLogin(CLogin.IVLogin view) {
        super(view);
    }

    @Override
    public void login(String url, Map<String, String> param) {
        LoadingHelper.show();
        ApiClient.request(url, param, new StringCallback<ResponseBean<LoginBean>>() {
            @Override
            public void onSuccess(ResponseBean<LoginBean> result) {
                view.showLoading();
                // The result is handed over only when isViewAttached() returns true; otherwise it
                // is dropped.
                if (isViewAttached()) {
                    view.showLoginResult(result);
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
