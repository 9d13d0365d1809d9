package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.AdoptionBean;
import com.zalsalix.ljl.ui.bean.HomeBean;

import java.util.Map;

/**
 * Market contract: the home data, the adoption request and its result poll, and the reservation.
 */
public interface CMarket {
    interface IVMarket extends IBaseView {
        void showHome(HomeBean homeBean);

        void showMarketResult(String code, String msg);

        void showAdoptionList(AdoptionBean adoptionBean);

        void showMarketPair(String code, String msg);

        void showMarketError(String msg);

        void showMarketNotice(String code, String msg);

        void showMarketStatus(String msg);
    }

    interface IPMarket extends IBasePresenter {
        void loadHome(String url, Map<String, String> param);

        void loadAdoptions(String url, Map<String, String> param);

        void requestAction(String url, Map<String, String> param);

        void submitAction(String url, Map<String, String> param);
    }
}
