/*
 * One call, login with a url and parameters, answered by showLoginResult with the whole
 * ResponseBean rather than the bare LoginBean.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.LoginBean;

import java.util.Map;

/**
 * Logging in: the view gets the whole reply, token included.
 */
public interface CLogin {
    interface IVLogin extends IBaseView {
        void showLoginResult(ResponseBean<LoginBean> result);
    }

    interface IPLogin extends IBasePresenter {
        void login(String url, Map<String, String> param);
    }
}
