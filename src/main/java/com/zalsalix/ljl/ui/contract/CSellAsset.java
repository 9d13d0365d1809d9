/*
 * Two requests share one view: loadSellAsset fills it with a SellAssetBean, and sellAsset returns
 * only a message string; both take an endpoint path and a parameter map.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.SellAssetBean;

import java.util.Map;

/**
 * Sell asset contract: what can be sold, and the sale's message.
 */
public interface CSellAsset {
    interface IVSellAsset extends IBaseView {
        void showSellAsset(SellAssetBean bean);
        void showSellAssetResult(String result);
    }
    interface IPSellAsset extends IBasePresenter {
        void loadSellAsset(String url, Map<String, String> param);
        void sellAsset(String url, Map<String, String> param);
    }
}
