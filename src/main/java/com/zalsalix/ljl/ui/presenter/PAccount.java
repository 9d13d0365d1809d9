/*
 * Asks the server for version information and hands the whole response, not just its data, to the
 * view's showVersion. Unlike the other presenters here, it makes no loading calls around the
 * request.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.VersionBean;
import com.zalsalix.ljl.ui.contract.CAccount;

import java.util.Map;

public class PAccount extends BasePresenter<CAccount.IVAccount> implements CAccount.IPAccount {

    public PAccount(CAccount.IVAccount view) {
        super(view);
    }

    @Override
    public void checkVersion(String url, Map<String, String> map) {
       model.post(url, map, new StringCallback<ResponseBean<VersionBean>>() {

           @Override
           public void onSuccess(ResponseBean<VersionBean> response) {
               if (isViewAttached()) {
                   view.showVersion(response);
               }
           }

           @Override
           public void onFail(String errorCode, String failMessage) {
                view.showMessage(errorCode, failMessage);
           }
       });
    }
}
