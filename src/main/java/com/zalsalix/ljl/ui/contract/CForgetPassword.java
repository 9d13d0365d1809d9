package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;

import java.util.Map;

/**
 * Resetting a forgotten password: the view gets the server's message after the SMS code request
 * (showForgetPasswordResult) and after the reset (showForgetPasswordError).
 */
public interface CForgetPassword {
    interface IVForgetPassword extends IBaseView {
        void showForgetPasswordResult(String data);

        void showForgetPasswordError(String data);
    }

    interface IPForgetPassword extends IBasePresenter {
        void submitForgetPassword(String url, Map<String, String> map);

        void sendPasswordCode(String url, Map<String, String> map);
    }
}
