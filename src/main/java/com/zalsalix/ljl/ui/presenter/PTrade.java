/*
 * Presenter with two independent POST calls that pass the caller's url and parameter map unchanged
 * to the inherited model. submitTrade sends a trade and shows the server's message through
 * showTradeMessage. loadTrades fetches a TradeBean for showTrade. Both report failures through
 * showMessage, and loadTrades makes no loading-indicator calls.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.TradeBean;
import com.zalsalix.ljl.ui.contract.CTrade;

import java.util.Map;

public class PTrade extends BasePresenter<CTrade.IVTrade> implements CTrade.IPTrade {
    public PTrade(CTrade.IVTrade view) {
        super(view);
    }

    @Override
    public void submitTrade(String url, Map<String, String> param) {
        view.hideLoading();
        // The raw ResponseBean type is enough here because only the message is read, never the
        // data.
        model.post(url, param, new StringCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean responseBean) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showTradeMessage(responseBean.getMessage());
                }
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showMessage(errCode, errMsg);
                }
            }
        });
    }

    @Override
    public void loadTrades(String url, Map<String, String> param) {
        model.post(url, param, new StringCallback<ResponseBean<TradeBean>>() {
            @Override
            public void onSuccess(ResponseBean<TradeBean> tradeBeanResponseBean) {
                // Replies can arrive after the view is gone, so every view call in loadTrades is
                // guarded by isViewAttached.
                if (isViewAttached()) {
                    view.showTrade(tradeBeanResponseBean.getData());
                }
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                if (isViewAttached()) {
                    view.showMessage(errCode, errMsg);
                }
            }
        });
    }
}
