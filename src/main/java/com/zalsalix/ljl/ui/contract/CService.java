package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.ServiceBean;

import java.util.List;

/**
 * Pairs the service list view with its presenter; the presenter declares no methods.
 */
public interface CService {
    interface IVService extends IBaseView {
        void showServices(List<ServiceBean> netResults);

    }
    interface IPService extends IBasePresenter {

    }
}
