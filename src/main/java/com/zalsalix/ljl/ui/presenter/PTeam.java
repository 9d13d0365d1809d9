/*
 * Loads team data for its view. LoadingHelper is raised, ApiClient.request sends the url and
 * parameters, and the StringCallback delivers the TeamBean payload or the failure code and
 * message.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.TeamBean;
import com.zalsalix.ljl.ui.contract.CTeam;

import java.util.Map;

public class PTeam extends BasePresenter<CTeam.IVTeam> implements CTeam.IPTeam {

    public PTeam(CTeam.IVTeam view) {
        super(view);
    }

    @Override
    public void loadTeam(String url, Map<String, String> param) {
        LoadingHelper.show();
        ApiClient.request(url, param, new StringCallback<ResponseBean<TeamBean>>() {
            @Override
            public void onSuccess(ResponseBean<TeamBean> result) {
                // This runs before the attach check in both branches, so it happens even when the
                // TeamBean is then dropped because isViewAttached() returns false.
                view.showLoading();
                if (isViewAttached()) {
                    view.showTeam(result.getData());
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
