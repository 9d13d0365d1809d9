/*
 * Loads the list of services for its view. The callback is typed to
 * ResponseBean<List<ServiceBean>>, so the payload arrives as a list rather than a single bean.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.ServiceBean;
import com.zalsalix.ljl.ui.contract.CService;

import java.util.List;
import java.util.Map;

public class PService extends BasePresenter<CService.IVService> implements CService.IPService {

    public PService(CService.IVService view) {
        super(view);
    }

    @Override
    public void loadServices(String url, Map<String, String> param) {
        ApiClient.request(url, param, new StringCallback<ResponseBean<List<ServiceBean>>>() {
            @Override
            public void onSuccess(ResponseBean<List<ServiceBean>> result) {
                // The list from getData() goes to showServices as received, and no loading
                // indicator is raised or cleared around this request.
                view.showServices(result.getData());
            }

            @Override
            public void onFail(String errCode, String errMsg) {
                view.showMessage(errCode, errMsg);
            }
        });
    }

}
