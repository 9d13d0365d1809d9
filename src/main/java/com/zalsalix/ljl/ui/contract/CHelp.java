/*
 * One load call with a url and a parameter map, answered by showHelp with a page held in a
 * HelpBean.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.HelpBean;

import java.util.Map;

/**
 * Pairs the help list view with its presenter.
 */
public interface CHelp {
    interface IVHelp extends IBaseView {
        void showHelp(HelpBean helpBean);
    }
    interface IPHelp extends IBasePresenter {
        void loadHelp(String url, Map<String, String> params);
    }
}
