/*
 * The code request and the password change each take an endpoint path and a parameter map, and the
 * view gets only the server's message text, with no bean.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;

import java.util.Map;

/**
 * Pairs the password change screen with its presenter. showCodeSent receives the reply to
 * the code request, showModifyPwdResult the reply to the change.
 */
public interface CModifyPwd {
    interface IVModifyPwd extends IBaseView {
        void showCodeSent(String message);

        void showModifyPwdResult(String message);
    }
    interface IPModifyPwd extends IBasePresenter {
        void sendCode(String url, Map<String, String> param);

        void changePassword(String url, Map<String, String> param);
    }
}
