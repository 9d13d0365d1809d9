/*
 * Declares the market screen's view and presenter pair: each of the four presenter calls takes an
 * endpoint path and a parameter map, and the view is called back with a parsed bean, a server
 * message, or an error code with its message.
 */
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

        /**
         * A failed home load reaches the view as a code and a message, not as a bean.
         */
        void showHomeError(String code, String msg);

        void showAdoptionResult(AdoptionBean adoptionBean);

        void showAdoptionResultError(String code, String msg);

        void showAdoptionRequested(String msg);

        void showAdoptionRefused(String code, String msg);

        void showReservationMade(String msg);
    }

    interface IPMarket extends IBasePresenter {
        void loadHome(String url, Map<String, String> param);

        void loadAdoptionResult(String url, Map<String, String> param);

        void adoptStar(String url, Map<String, String> param);

        void reserveStar(String url, Map<String, String> param);
    }
}
