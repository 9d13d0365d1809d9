/*
 * Fetches the data for the mine view, raising LoadingHelper before ApiClient.request and answering
 * through a StringCallback typed to ResponseBean<MineBean>.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.MineBean;
import com.zalsalix.ljl.ui.contract.CMine;

import java.util.Map;

public class PMine extends BasePresenter<CMine.IVMine> implements CMine.IPMine {

    public PMine(CMine.IVMine view) {
        super(view);
    }

    @Override
    public void loadMine(String url, Map<String, String> param) {
        LoadingHelper.show();
        ApiClient.request(url, param, new StringCallback<ResponseBean<MineBean>>() {
            @Override
            public void onSuccess(ResponseBean<MineBean> result) {
                view.showLoading();
                // Only the getData() payload is passed on, and only while isViewAttached() returns
                // true; a failure instead calls view.showMessage with the code and message.
                if (isViewAttached()) {
                    view.showMine(result.getData());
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
