/*
 * Handles the two requests of the modify-password view, sendCode and changePassword, which follow
 * one pattern. Each raises LoadingHelper and calls ApiClient.request with the url and parameters.
 * On success it passes the response message to the view, and on failure it passes the error code
 * and message to showMessage. Neither method depends on the other in code, so any ordering between
 * them is left to the caller.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.contract.CModifyPwd;

import java.util.Map;

public class PModifyPwd extends BasePresenter<CModifyPwd.IVModifyPwd> implements CModifyPwd.IPModifyPwd {

    public PModifyPwd(CModifyPwd.IVModifyPwd view) {
        super(view);
    }

    @Override
    public void sendCode(String url, Map<String, String> param) {
        LoadingHelper.show();
        // The raw ResponseBean is used because only getMessage() is read from the result.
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
    public void changePassword(String url, Map<String, String> param) {
        LoadingHelper.show();
        ApiClient.request(url, param, new StringCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean result) {
                // As in sendCode, this runs before the attach check, and it runs in both branches.
                view.showLoading();
                if (isViewAttached()) {
                    view.showModifyPwdResult(result.getMessage());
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
