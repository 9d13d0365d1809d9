/*
 * Loads repo data for its view with ApiClient.request and passes the RepoBean payload, or the
 * error code and message, straight back; no loading indicator is raised.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.RepoBean;
import com.zalsalix.ljl.ui.contract.CRepo;

import java.util.Map;

public class PRepo extends BasePresenter<CRepo.IVRepo> implements CRepo.IPRepo {

    public PRepo(CRepo.IVRepo view) {
        super(view);
    }

    @Override
    public void loadRepo(String url, Map<String, String> param) {
        ApiClient.request(url, param, new StringCallback<ResponseBean<RepoBean>>() {
            @Override
            public void onSuccess(ResponseBean<RepoBean> result) {
                // Only the payload from getData() is forwarded; the response's message is not
                // read.
                view.showRepo(result.getData());
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                view.showMessage(errCode, errMsg);
            }
        });
    }

}
