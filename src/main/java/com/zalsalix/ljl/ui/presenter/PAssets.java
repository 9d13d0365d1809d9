/*
 * Loads two asset results from the server, the per-asset data and the total, each with its own URL
 * and parameters. The two methods are independent and may run in any order. Each calls hideLoading
 * before posting and showLoading at the start of both callbacks, so with both in flight their
 * calls interleave. Results go to showAssetData or showTotalAsset only while the view is attached.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.AssetDataBean;
import com.zalsalix.ljl.ui.bean.TotalAssetBean;
import com.zalsalix.ljl.ui.contract.CAssets;

import java.util.Map;

public class PAssets extends BasePresenter<CAssets.IVAssets> implements CAssets.IPAssets {

    public PAssets(CAssets.IVAssets view) {
        super(view);
    }

    @Override
    public void loadAssets(String url, Map<String, String> map) {
        // Pairs with the showLoading in whichever callback fires.
        view.hideLoading();
        model.post(url, map, new StringCallback<ResponseBean<AssetDataBean>>() {

            @Override
            public void onSuccess(ResponseBean<AssetDataBean> response) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showAssetData(response.getData());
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
    public void loadTotalAssets(String url, Map<String, String> map) {
        // Same pattern as loadAssets, but the response is parsed as TotalAssetBean and shown
        // through showTotalAsset.
        view.hideLoading();
        model.post(url, map, new StringCallback<ResponseBean<TotalAssetBean>>() {

            @Override
            public void onSuccess(ResponseBean<TotalAssetBean> response) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showTotalAsset(response.getData());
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
