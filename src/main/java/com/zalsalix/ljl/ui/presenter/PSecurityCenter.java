/*
 * Fetches the account status shown by the security center view, raising LoadingHelper before
 * ApiClient.request and answering through a StringCallback typed to
 * ResponseBean<AccountStatusBean>.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.AccountStatusBean;
import com.zalsalix.ljl.ui.contract.CSecurityCenter;

import java.util.Map;

public class PSecurityCenter extends BasePresenter<CSecurityCenter.IVSecurityCenter> implements CSecurityCenter.IPSecurityCenter {

    public PSecurityCenter(CSecurityCenter.IVSecurityCenter view) {
        super(view);
    }

    @Override
    public void loadSecurityStatus(String url, Map<String, String> param) {
        LoadingHelper.show();
        ApiClient.request(url, param, new StringCallback<ResponseBean<AccountStatusBean>>() {
            @Override
            public void onSuccess(ResponseBean<AccountStatusBean> result) {
                view.showLoading();
                // Only the AccountStatusBean from getData() is forwarded, and only while
                // isViewAttached() returns true; failures go to showMessage after the same
                // view.showLoading() call.
                if (isViewAttached()) {
                    view.showAccountStatus(result.getData());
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
