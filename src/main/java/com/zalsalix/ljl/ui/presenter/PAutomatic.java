/*
 * Runs three automatic requests through the shared model: load, submit and remove. loadAutomatic
 * makes no loading calls. submitAutomatic and removeAutomatic call hideLoading before posting and
 * showLoading at the start of each callback. Successful results reach the view only while it is
 * attached, and failures from all three go to showMessage.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.AutomaticBean;
import com.zalsalix.ljl.ui.contract.CAutomatic;

import java.util.Map;

public class PAutomatic extends BasePresenter<CAutomatic.IVAutomatic> implements CAutomatic.IPAutomatic {

    public PAutomatic(CAutomatic.IVAutomatic view) {
        super(view);
    }

    @Override
    public void loadAutomatic(String url, Map<String, String> map) {
         // No hideLoading or showLoading here, so this request runs without the loading calls that
         // submit and remove use.
         model.post(url, map, new StringCallback<ResponseBean<AutomaticBean>>() {

            @Override
            public void onSuccess(ResponseBean<AutomaticBean> response) {
                if (isViewAttached()) {
                    // Passes the parsed AutomaticBean, whereas the other two methods pass only the
                    // server message.
                    view.showAutomatic(response.getData());
                }
            }

            @Override
            public void onFail(String errorCode, String failMessage) {
                view.showMessage(errorCode, failMessage);
            }
        });
    }

    @Override
    public void submitAutomatic(String url, Map<String, String> map) {
        // hideLoading shows the dialog (see the base classes); showLoading in both callbacks closes it.
        view.hideLoading();
        // Raw ResponseBean, since only getMessage is read on success.
        model.post(url, map, new StringCallback<ResponseBean>() {

            @Override
            public void onSuccess(ResponseBean response) {
                view.showLoading();
                if (isViewAttached()) {
                    // Submit and remove both report through showAutomaticResult with only the
                    // server message, so the view cannot tell which call it came from.
                    view.showAutomaticResult(response.getMessage());
                }
            }

            @Override
            public void onFail(String errorCode, String failMessage) {
                view.showLoading();
                view.showMessage(errorCode, failMessage);
            }
        });
    }

    @Override
    public void removeAutomatic(String url, Map<String, String> map) {
        // Same flow as submitAutomatic; only the URL and map the caller supplies decide what the
        // server does.
        view.hideLoading();
        model.post(url, map, new StringCallback<ResponseBean>() {

            @Override
            public void onSuccess(ResponseBean response) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showAutomaticResult(response.getMessage());
                }
            }

            @Override
            public void onFail(String errorCode, String failMessage) {
                view.showLoading();
                view.showMessage(errorCode, failMessage);
            }
        });
    }
}
