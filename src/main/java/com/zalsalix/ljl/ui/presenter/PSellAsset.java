/*
 * Drives the sell-asset view with two requests: loadSellAsset fetches a SellAssetBean for display,
 * and sellAsset submits the sale and returns the server's message. Both raise LoadingHelper and
 * send the url and parameters through ApiClient.request. In each callback branch they call
 * view.showLoading() first. They deliver success only while the view is attached and report
 * failures through showMessage.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.SellAssetBean;
import com.zalsalix.ljl.ui.contract.CSellAsset;

import java.util.Map;

public class PSellAsset extends BasePresenter<CSellAsset.IVSellAsset> implements CSellAsset.IPSellAsset {

    public PSellAsset(CSellAsset.IVSellAsset view) {
        super(view);
    }

    @Override
    public void loadSellAsset(String url, Map<String, String> param) {
        LoadingHelper.show();
        ApiClient.request(url, param, new StringCallback<ResponseBean<SellAssetBean>>() {
            @Override
            public void onSuccess(ResponseBean<SellAssetBean> result) {
                view.showLoading();
                if (isViewAttached()) {
                    // This passes the payload from getData(), whereas the sale request below reads
                    // only getMessage().
                    view.showSellAsset(result.getData());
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
    public void sellAsset(String url, Map<String, String> param) {
        LoadingHelper.show();
        // The raw ResponseBean is used because no typed payload is read from the sale response.
        ApiClient.request(url, param, new StringCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean result) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showSellAssetResult(result.getMessage());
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
