/*
 * Loads the list of pet types with a single POST through the inherited model. The parsed list of
 * PetsTypeBean goes to the view, or the error code and message go to showMessage on failure. No
 * loading indicator is touched, and both callback branches check isViewAttached before calling the
 * view.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.PetsTypeBean;
import com.zalsalix.ljl.ui.contract.CTradePetsType;

import java.util.List;
import java.util.Map;

public class PTradePetsType extends BasePresenter<CTradePetsType.IVTradePetsType> implements CTradePetsType.IPTradePetsType {
    public PTradePetsType(CTradePetsType.IVTradePetsType view) {
        super(view);
    }

    @Override
    public void loadPetsTypes(String url, Map<String, String> params) {
        // Whatever getData returns, including an empty list, is passed to showPetsTypes without
        // any check or copy.
        model.post(url, params, new StringCallback<ResponseBean<List<PetsTypeBean>>>() {
            @Override
            public void onSuccess(ResponseBean<List<PetsTypeBean>> listResponseBean) {
                if (isViewAttached()) {
                    view.showPetsTypes(listResponseBean.getData());
                }
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                if (isViewAttached()) {
                    view.showMessage(errCode, errMsg);
                }
            }
        });
    }
}
