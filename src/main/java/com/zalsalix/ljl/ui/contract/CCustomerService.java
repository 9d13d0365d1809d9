/*
 * The view has one callback taking a CustomerServiceBean, and the presenter one call,
 * loadCustomerService, taking a url and a parameter map.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.CustomerServiceBean;

import java.util.Map;

/**
 * Pairs the online customer service view with its presenter.
 */
public interface CCustomerService {
    interface IVCustomerService extends IBaseView {
        void showCustomerService(CustomerServiceBean bean);
    }
    interface IPCustomerService extends IBasePresenter {
        void loadCustomerService(String url, Map<String, String> params);
    }
}
