/*
 * Defines a trade-screen contract: the presenter both loads trades and submits a trade, each to a
 * URL with parameters, and the view shows either a TradeBean or a text message.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.TradeBean;

import java.util.Map;

public interface CTrade {
    interface IVTrade extends IBaseView {
        void showTrade(TradeBean tradeBean);
        void showTradeMessage(String message);
    }
    interface IPTrade extends IBasePresenter{
        void submitTrade(String url, Map<String, String> param);
        void loadTrades(String url, Map<String, String> param);
    }
}
