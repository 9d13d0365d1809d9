/*
 * Loads the purchase history for its view. ApiClient.request sends the url and parameter map, and
 * a StringCallback typed to ResponseBean<PurchaseHistoryBean> receives the answer. No loading
 * indicator is raised for this request.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.PurchaseHistoryBean;
import com.zalsalix.ljl.ui.contract.CPurchaseHistory;

import java.util.Map;

public class PPurchaseHistory extends BasePresenter<CPurchaseHistory.IVPurchaseHistory> implements CPurchaseHistory.IPPurchaseHistory {

    public PPurchaseHistory(CPurchaseHistory.IVPurchaseHistory view) {
        super(view);
    }

    @Override
    public void loadPurchaseHistory(String url, Map<String, String> param) {
        ApiClient.request(url, param, new StringCallback<ResponseBean<PurchaseHistoryBean>>() {
            @Override
            public void onSuccess(ResponseBean<PurchaseHistoryBean> result) {
                // getData() extracts the PurchaseHistoryBean, which is passed directly to
                // showPurchaseHistory; failures go to showMessage with the code and message.
                view.showPurchaseHistory(result.getData());
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                view.showMessage(errCode, errMsg);
            }
        });
    }

}
