/*
 * loadMessages takes the endpoint path and the request parameters, and its parsed reply reaches
 * the view as a MessageBean.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.MessageBean;

import java.util.Map;

/**
 * Pairs the notice list with its presenter; the view receives one page of notices per call.
 */
public interface CMessage {
    interface IVMessage extends IBaseView {
        void showMessages(MessageBean bean);
    }
    interface IPMessage extends IBasePresenter {
        void loadMessages(String url, Map<String, String> param);
    }
}
