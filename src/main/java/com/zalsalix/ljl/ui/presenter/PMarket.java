/*
 * Drives the market screen through four requests sent with ApiClient.request, each taking a url
 * and parameter map and answering through a typed StringCallback. loadHome and reserveStar raise
 * LoadingHelper before the call and call view.showLoading() first in both callback branches, while
 * loadAdoptionResult and adoptStar raise no indicator. Successful results reach the view only
 * while isViewAttached() returns true. Failures from loadHome, loadAdoptionResult and adoptStar go
 * to their own error methods on the view, while reserveStar uses the shared showMessage.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.AdoptionBean;
import com.zalsalix.ljl.ui.bean.HomeBean;
import com.zalsalix.ljl.ui.contract.CMarket;

import java.util.Map;

public class PMarket extends BasePresenter<CMarket.IVMarket> implements CMarket.IPMarket {

    public PMarket(CMarket.IVMarket view) {
        super(view);
    }

    @Override
    public void loadHome(String url, Map<String, String> param) {
        LoadingHelper.show();
        ApiClient.request(url, param, new StringCallback<ResponseBean<HomeBean>>() {
            @Override
            public void onSuccess(ResponseBean<HomeBean> result) {
                view.showLoading();
                if (isViewAttached()) {
                    // Only the HomeBean payload from getData() is passed on, not the surrounding
                    // response.
                    view.showHome(result.getData());
                }
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                view.showLoading();
                view.showHomeError(errCode, errMsg);
            }
        });
    }

    /**
     * Fetches the adoption result without raising the loading indicator.
     */
    @Override
    public void loadAdoptionResult(String url, Map<String, String> param) {
        ApiClient.request(url, param, new StringCallback<ResponseBean<AdoptionBean>>() {
            @Override
            public void onSuccess(ResponseBean<AdoptionBean> result) {
                if (isViewAttached()) {
                    view.showAdoptionResult(result.getData());
                }
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                view.showAdoptionResultError(errCode, errMsg);
            }
        });
    }

    @Override
    public void adoptStar(String url, Map<String, String> param) {
        // The callback uses the raw ResponseBean because only getMessage() is read, so no payload
        // type is needed.
        ApiClient.request(url, param, new StringCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean result) {
                if (isViewAttached()) {
                    view.showAdoptionRequested(result.getMessage());
                }
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                // Failures go to showAdoptionRefused with the server's code and message, which
                // keeps them apart from the generic showMessage path that reserveStar uses.
                view.showAdoptionRefused(errCode, errMsg);
            }
        });
    }

    /**
     * Same shape as adoptStar, but with the loading indicator raised while the call runs.
     */
    @Override
    public void reserveStar(String url, Map<String, String> param) {
        LoadingHelper.show();
        ApiClient.request(url, param, new StringCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean result) {
                // This runs before the attach check, so it happens even when the result itself is
                // then dropped.
                view.showLoading();
                if (isViewAttached()) {
                    view.showReservationMade(result.getMessage());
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
