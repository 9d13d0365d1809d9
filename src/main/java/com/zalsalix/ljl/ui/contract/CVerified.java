/*
 * Defines a verification contract: the presenter submits verification parameters to a URL, and the
 * view reports the outcome as a message.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;

import java.util.Map;

public interface CVerified {
    interface IPVerified extends IBasePresenter {
        void submitVerification(String url, Map<String, String> params);
    }

    interface IVVerified extends IBaseView {
        void showVerifiedMessage(String message);
    }
}
