/*
 * Loads invite data. loadInvite calls hideLoading, posts url and map through the inherited model,
 * and calls showLoading when the reply arrives. A success passes the InviteBean from getData to
 * showInvite only while isViewAttached holds. A failure sends the server code and message straight
 * to showMessage.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.InviteBean;
import com.zalsalix.ljl.ui.contract.CInvite;

import java.util.Map;

public class PInvite extends BasePresenter<CInvite.IVInvite>
    implements CInvite.IPInvite {
    public PInvite(CInvite.IVInvite view) {
        super(view);
    }
    //调接口加载数据
    @Override
    public void loadInvite(String url, Map<String, String> map) {
        view.hideLoading();
        model.post(url, map, new StringCallback<ResponseBean<InviteBean>>() {
            @Override
            public void onSuccess(ResponseBean<InviteBean> baseResponse) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showInvite(baseResponse.getData());
                }
            }

            @Override
            public void onFail(String code, String msg) {
                view.showLoading();
                view.showMessage(code, msg);
            }


        });
    }
}
