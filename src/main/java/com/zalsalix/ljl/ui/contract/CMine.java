/*
 * loadMine takes an endpoint path and request parameters, and its parsed reply reaches the view as
 * a MineBean.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.MineBean;

import java.util.Map;

/**
 * Pairs the mine tab with its presenter; the view receives the account summary.
 */
public interface CMine {
    interface IVMine extends IBaseView {
        void showMine(MineBean mineBean);
    }
    interface IPMine extends IBasePresenter {
        void loadMine(String url, Map<String, String> param);
    }
}
