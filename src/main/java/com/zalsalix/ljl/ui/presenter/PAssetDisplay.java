/*
 * Fetches asset display data with one POST and passes the parsed AssetDisplayBean to the view.
 * hideLoading is called before the request and showLoading at the start of both callbacks. Data
 * reaches showAssetDisplay only while the view is attached, and failures go to showMessage with
 * the code and text.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.AssetDisplayBean;
import com.zalsalix.ljl.ui.contract.CAssetDisplay;

import java.util.Map;

public class PAssetDisplay extends BasePresenter<CAssetDisplay.IVAssetDisplay> implements CAssetDisplay.IPAssetDisplay {

    public PAssetDisplay(CAssetDisplay.IVAssetDisplay view) {
        super(view);
    }

    @Override
    public void loadAssetDisplay(String url, Map<String, String> map) {
        view.hideLoading();
        model.post(url, map, new StringCallback<ResponseBean<AssetDisplayBean>>() {

            @Override
            public void onSuccess(ResponseBean<AssetDisplayBean> response) {
                view.showLoading();
                // showLoading above runs before this check, and a response that arrives after the
                // view detaches is dropped here.
                if (isViewAttached()) {
                    view.showAssetDisplay(response.getData());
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
