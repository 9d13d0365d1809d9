/*
 * Sends the sign-out request through ApiClient.request with the supplied url and parameters, with
 * no loading indicator. It reports the server's message, or the error code and message, back to
 * the settings view.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.contract.CSet;

import java.util.Map;

/**
 * Presenter of the settings screen: signs the user out.
 */
public class PSet extends BasePresenter<CSet.IVSet> implements CSet.IPSet {

    public PSet(CSet.IVSet view) {
        super(view);
    }

    @Override
    public void signOut(String url, Map<String, String> param) {
        ApiClient.request(url, param, new StringCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean result) {
                if (isViewAttached()) {
                    // Only getMessage() is read, so the callback uses the untyped ResponseBean;
                    // delivery waits on isViewAttached().
                    view.showSetMessage(result.getMessage());
                }
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                view.showMessage(errCode, errMsg);
            }
        });
    }

}
