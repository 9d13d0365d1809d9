/*
 * Posts a team-down request through the inherited model and routes the reply to the view. On
 * success the TeamBean payload goes to showTeamDown; on failure the error code and message go to
 * showMessage. The constructor hands the view to BasePresenter, which supplies view, model and
 * isViewAttached.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.TeamBean;
import com.zalsalix.ljl.ui.contract.CTeamDown;

import java.util.Map;

public class PTeamDown extends BasePresenter<CTeamDown.IVTeamDown> implements CTeamDown.IPTeamDown {
    public PTeamDown(CTeamDown.IVTeamDown view) {
        super(view);
    }

    @Override
    public void fetchTeamDown(String url, Map<String, String> params) {
        view.hideLoading();
        model.post(url, params, new StringCallback<ResponseBean<TeamBean>>() {
            @Override
            public void onSuccess(ResponseBean<TeamBean> parseBean) {
                view.showLoading();
                // The reply arrives asynchronously, so the data is delivered only if the view is
                // still attached at that time.
                if (isViewAttached()) {
                    view.showTeamDown(parseBean.getData());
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
