/*
 * loadSecurityStatus takes an endpoint path and a parameter map; the reply reaches the view parsed
 * into an AccountStatusBean, and no failure callback is declared here.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.AccountStatusBean;

import java.util.Map;

/**
 * Security centre contract: which payment accounts the user has bound.
 */
public interface CSecurityCenter {
    interface IVSecurityCenter extends IBaseView {
        void showAccountStatus(AccountStatusBean bean);
    }
    interface IPSecurityCenter extends IBasePresenter {
        void loadSecurityStatus(String url, Map<String, String> param);
    }
}
