/*
 * Loads the message list for the message view. LoadingHelper is raised, ApiClient.request sends
 * the url and parameters, and the callback delivers the MessageBean payload or the error code and
 * message.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.MessageBean;
import com.zalsalix.ljl.ui.contract.CMessage;

import java.util.Map;

public class PMessage extends BasePresenter<CMessage.IVMessage> implements CMessage.IPMessage {

    public PMessage(CMessage.IVMessage view) {
        super(view);
    }

    @Override
    public void loadMessages(String url, Map<String, String> param) {
        LoadingHelper.show();
        ApiClient.request(url, param, new StringCallback<ResponseBean<MessageBean>>() {
            @Override
            public void onSuccess(ResponseBean<MessageBean> result) {
                // This runs before the attach check, so it happens even when the payload is then
                // discarded; the failure branch makes the same call first.
                view.showLoading();
                if (isViewAttached()) {
                    view.showMessages(result.getData());
                }
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                view.showLoading();
                view.showMessage(errCode, errMsg);
            }
        });
    }

}
