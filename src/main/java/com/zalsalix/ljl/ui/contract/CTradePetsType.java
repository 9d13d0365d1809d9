/*
 * Defines a contract in which the presenter loads pet types from a URL with parameters, and the
 * view shows the resulting list of PetsTypeBean.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.PetsTypeBean;

import java.util.List;
import java.util.Map;

public interface CTradePetsType {

    interface IVTradePetsType extends IBaseView {
        void showPetsTypes(List<PetsTypeBean> petsTypes);
    }
    interface IPTradePetsType extends IBasePresenter{
        void loadPetsTypes(String url, Map<String, String> params);
    }
}
