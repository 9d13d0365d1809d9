/*
 * loadReservationRecords takes the endpoint path and request parameters, and
 * showReservationRecords receives the reply parsed into a ReservationRecordBean; no error callback
 * is declared.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.ReservationRecordBean;

import java.util.Map;

/**
 * Reservation records contract: one page of the user's reservations.
 */
public interface CReservationRecord {
    interface IVReservationRecord extends IBaseView {
        void showReservationRecords(ReservationRecordBean bean);
    }
    interface IPReservationRecord extends IBasePresenter {
        void loadReservationRecords(String url, Map<String, String> param);
    }
}
