/*
 * One presenter call, loadAssetDisplay with a url and parameters, is matched by one view callback
 * that takes the parsed AssetDisplayBean.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.AssetDisplayBean;

import java.util.Map;

/**
 * Asset display contract: the figures and one page of a tab's entries.
 */
public interface CAssetDisplay {
    interface IVAssetDisplay extends IBaseView {
        void showAssetDisplay(AssetDisplayBean bean);
    }
    interface IPAssetDisplay extends IBasePresenter {
        void loadAssetDisplay(String url, Map<String, String> map);
    }
}
