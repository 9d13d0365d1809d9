/*
 * Loads reservation records for its view. LoadingHelper is raised and ApiClient.request sends the
 * url and parameters. The callback delivers the ReservationRecordBean payload on success, or the
 * error code and message through showMessage on failure.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.ReservationRecordBean;
import com.zalsalix.ljl.ui.contract.CReservationRecord;

import java.util.Map;

public class PReservationRecord extends BasePresenter<CReservationRecord.IVReservationRecord> implements CReservationRecord.IPReservationRecord {

    public PReservationRecord(CReservationRecord.IVReservationRecord view) {
        super(view);
    }

    @Override
    public void loadReservationRecords(String url, Map<String, String> param) {
        LoadingHelper.show();
        ApiClient.request(url, param, new StringCallback<ResponseBean<ReservationRecordBean>>() {
            @Override
            public void onSuccess(ResponseBean<ReservationRecordBean> result) {
                // This is called first in both branches, before any attach check, so it runs even
                // if the records are then dropped because isViewAttached() returns false.
                view.showLoading();
                if (isViewAttached()) {
                    view.showReservationRecords(result.getData());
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
