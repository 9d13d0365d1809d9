/*
 * Submits verification data as a single POST through the inherited model. The server's reply
 * message is shown through showVerifiedMessage, or the error code and message through showMessage.
 * The url and parameter map come from the caller unchanged, and only the response's message is
 * read, never its data.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.contract.CVerified;

import java.util.Map;

public class PVerified extends BasePresenter<CVerified.IVVerified> implements CVerified.IPVerified {
    public PVerified(CVerified.IVVerified view) {
        super(view);
    }

    @Override
    public void submitVerification(String url, Map<String, String> params) {
        view.hideLoading();
        model.post(url, params, new StringCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean parseBean) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showVerifiedMessage(parseBean.getMessage());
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
