/*
 * One load call and two changing calls, each with a url and a parameter map. Submit and remove
 * share the view's single message callback, so the callback alone does not tell the view which of
 * them answered.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.AutomaticBean;

import java.util.Map;

/**
 * Automatic adoption contract: the view gets the VIP state with its lists, or the message of a
 * submit or remove.
 */
public interface CAutomatic {
    interface IVAutomatic extends IBaseView {
        void showAutomatic(AutomaticBean automaticBean);
        void showAutomaticResult(String message);
    }
    interface IPAutomatic extends IBasePresenter {
        void loadAutomatic(String url, Map<String, String> map);
        void submitAutomatic(String url, Map<String, String> map);
        void removeAutomatic(String url, Map<String, String> map);
    }
}
