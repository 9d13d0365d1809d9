/*
 * Defines the contract between a screen that lists ServiceBean items and a presenter that fetches
 * them from a URL with string parameters.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.ServiceBean;

import java.util.List;
import java.util.Map;

/**
 * Pairs the service list view with its presenter.
 */
public interface CService {
    interface IVService extends IBaseView {
        void showServices(List<ServiceBean> netResults);

    }
    interface IPService extends IBasePresenter {
        void loadServices(String url, Map<String, String> params);
    }
}
