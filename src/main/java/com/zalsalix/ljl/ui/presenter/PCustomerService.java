/*
 * Loads customer-service data. loadCustomerService calls hideLoading on the inherited view, posts
 * url and map through the inherited model, and calls showLoading when the reply arrives. A success
 * passes the CustomerServiceBean from getData to showCustomerService only while isViewAttached
 * holds. A failure sends the server code and message straight to showMessage.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.CustomerServiceBean;
import com.zalsalix.ljl.ui.contract.CCustomerService;

import java.util.Map;

public class PCustomerService extends BasePresenter<CCustomerService.IVCustomerService>
    implements CCustomerService.IPCustomerService {
    public PCustomerService(CCustomerService.IVCustomerService view) {
        super(view);
    }
    //调接口加载数据
    @Override
    public void loadCustomerService(String url, Map<String, String> map) {
        view.hideLoading();
        model.post(url, map, new StringCallback<ResponseBean<CustomerServiceBean>>() {
            @Override
            public void onSuccess(ResponseBean<CustomerServiceBean> baseResponse) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showCustomerService(baseResponse.getData());
                }
            }

            @Override
            public void onFail(String code, String msg) {
                view.showLoading();
                // The failure text is forwarded as is; no mapping of codes happens in this
                // presenter.
                view.showMessage(code, msg);
            }


        });
    }
}
