/*
 * Presenter for password reset in two steps through the inherited model: sendPasswordCode asks for
 * a code and forwards the server message to showPasswordCodeSent, and submitForgetPassword sends
 * the reset and forwards its message to showForgetPasswordResult. The presenter keeps no state
 * between the two calls, so whatever links them must be in the maps the caller passes. Each call
 * uses hideLoading before posting, showLoading in both callbacks, and showMessage for failures.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.contract.CForgetPassword;

import java.util.Map;

public class PForgetPassword extends BasePresenter<CForgetPassword.IVForgetPassword>
    implements CForgetPassword.IPForgetPassword {
    public PForgetPassword(CForgetPassword.IVForgetPassword view) {
        super(view);
    }
    //发送验证码
    @Override
    public void sendPasswordCode(String url, Map<String, String> map) {
        view.hideLoading();
        // Only the message of the reply is read, so the untyped ResponseBean is used.
        model.post(url, map, new StringCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean baseResponse) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showPasswordCodeSent(baseResponse.getMessage());
                }
            }

            @Override
            public void onFail(String code, String msg) {
                view.showLoading();
                // A failed code request ends the same way as a failed reset: the code and msg go
                // to showMessage.
                view.showMessage(code, msg);
            }
        });
    }
    //提交
    @Override
    public void submitForgetPassword(String url, Map<String, String> map) {
        view.hideLoading();
        // Only the message is used, and no payload comes back for the reset.
        model.post(url, map, new StringCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean baseResponse) {
                view.showLoading();
                if (isViewAttached()) {
                    // A successful reset reports its message through
                    // showForgetPasswordResult.
                    view.showForgetPasswordResult(baseResponse.getMessage());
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
