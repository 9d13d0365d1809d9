/*
 * loadPurchaseHistory takes the endpoint path and request parameters; the view receives the reply
 * parsed into a PurchaseHistoryBean, and no separate error callback is declared.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.PurchaseHistoryBean;

import java.util.Map;

/**
 * Purchase history contract: the view gets one page of the user's purchases.
 */
public interface CPurchaseHistory {
    interface IVPurchaseHistory extends IBaseView {
        void showPurchaseHistory(PurchaseHistoryBean purchaseHistoryBean);
    }
    interface IPPurchaseHistory extends IBasePresenter {
        void loadPurchaseHistory(String url, Map<String, String> param);
    }
}
