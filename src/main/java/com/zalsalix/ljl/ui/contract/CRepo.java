/*
 * loadRepo takes the endpoint path and request parameters; the parsed reply reaches the view as a
 * RepoBean, and no error callback is declared.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.RepoBean;

import java.util.Map;

/**
 * Pairs the buyback list with its presenter; the view receives one page per call.
 */
public interface CRepo {
    interface IVRepo extends IBaseView {
        void showRepo(RepoBean repoBean);
    }
    interface IPRepo extends IBasePresenter {
        void loadRepo(String url, Map<String, String> param);
    }
}
