/*
 * Loads help content. loadHelp calls hideLoading, posts url and map through the inherited model,
 * and calls showLoading in either callback. On success the HelpBean from getData goes to showHelp
 * while isViewAttached holds. On failure the server code and message go to showMessage unchanged.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.HelpBean;
import com.zalsalix.ljl.ui.contract.CHelp;

import java.util.Map;

public class PHelp extends BasePresenter<CHelp.IVHelp>
    implements CHelp.IPHelp {
    public PHelp(CHelp.IVHelp view) {
        super(view);
    }
    //调接口加载数据
    @Override
    public void loadHelp(String url, Map<String, String> map) {
        view.hideLoading();
        model.post(url, map, new StringCallback<ResponseBean<HelpBean>>() {
            @Override
            public void onSuccess(ResponseBean<HelpBean> baseResponse) {
                view.showLoading();
                if (isViewAttached()) {
                    view.showHelp(baseResponse.getData());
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
