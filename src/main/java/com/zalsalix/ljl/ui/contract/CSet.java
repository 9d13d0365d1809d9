/*
 * Defines a settings-screen contract: the presenter sends sign-out to a URL with parameters, and
 * the view shows a message.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;

import java.util.Map;

public interface CSet {
    interface IVSet extends IBaseView {
        void showSetMessage(String message);
    }
    interface IPSet extends IBasePresenter{
        void signOut(String url, Map<String, String> param);
    }
}
