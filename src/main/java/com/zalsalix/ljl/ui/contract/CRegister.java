/*
 * Both presenter calls take an endpoint path and a parameter map, and each reply reaches the view
 * as a plain message string, with no bean and no separate error callback.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;

import java.util.Map;

/**
 * Registering: the view gets the server's message after the SMS code request
 * (showCodeSent) and after the registration itself (showRegisterResult).
 */
public interface CRegister {
    interface IVRegister extends IBaseView {
        void showCodeSent(String message);

        void showRegisterResult(String message);
    }

    interface IPRegister extends IBasePresenter {
        void sendVerificationCode(String url, Map<String, String> param);

        void register(String url, Map<String, String> param);
    }
}
