/*
 * Two presenter calls, each taking a url and a parameter map, matched one to one by the two view
 * callbacks; both replies reach the view as plain strings.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;

import java.util.Map;

/**
 * Resetting a forgotten password: the view gets the server's message after the SMS code request
 * (showPasswordCodeSent) and after the reset (showForgetPasswordResult).
 */
public interface CForgetPassword {
    interface IVForgetPassword extends IBaseView {
        void showPasswordCodeSent(String data);

        void showForgetPasswordResult(String data);
    }

    interface IPForgetPassword extends IBasePresenter {
        void sendPasswordCode(String url, Map<String, String> map);

        void submitForgetPassword(String url, Map<String, String> map);
    }
}
