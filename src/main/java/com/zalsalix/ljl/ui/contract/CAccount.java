/*
 * Pairs one view callback with one presenter call: checkVersion sends a request url and its
 * parameters, and the reply comes back through showVersion.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.VersionBean;

import java.util.Map;

/**
 * The version check of the account and main screens: the view gets the server's version reply.
 */
public interface CAccount {
    interface IVAccount extends IBaseView {
        void showVersion(ResponseBean<VersionBean> data);
    }

    interface IPAccount extends IBasePresenter {
        void checkVersion(String url, Map<String, String> map);
    }
}
