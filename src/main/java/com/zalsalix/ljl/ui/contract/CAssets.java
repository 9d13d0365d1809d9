/*
 * Two request calls, each with a url and a parameter map, are matched by two view callbacks that
 * take different beans: AssetDataBean for one asset, TotalAssetBean for the total.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.AssetDataBean;
import com.zalsalix.ljl.ui.bean.TotalAssetBean;

import java.util.Map;

/**
 * Asset ledger contract: one asset's ledger page, or the total-assets page.
 */
public interface CAssets {
    interface IVAssets extends IBaseView {
        void showAssetData(AssetDataBean dataBean);
        void showTotalAsset(TotalAssetBean dataBean);
    }
    interface IPAssets extends IBasePresenter {
        void loadAssets(String url, Map<String, String> map);
        void loadTotalAssets(String url, Map<String, String> map);
    }
}
