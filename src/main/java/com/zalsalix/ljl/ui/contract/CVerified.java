package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;

/**
 * Verification contract; the view only ever receives a result message string.
 */
public interface CVerified {
    interface IPVerified extends IBasePresenter {
    }

    interface IVVerified extends IBaseView {
        void showVerifiedMessage(String message);
    }
}
