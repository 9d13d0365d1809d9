/*
 * Loads recharge records. loadDiffRechangeRecord calls hideLoading, posts url and map through the
 * inherited model, and calls showLoading in either callback. On success the DiffRechangeRecordBean
 * from getData goes to showDiffRechangeRecords, but only while isViewAttached holds. On failure
 * the server code and message go to showMessage unchanged.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.BasePresenter;
import com.zalsalix.ljl.ui.bean.DiffRechangeRecordBean;
import com.zalsalix.ljl.ui.contract.CDiffRechangeRecord;

import java.util.Map;

public class PDiffRechangeRecord extends BasePresenter<CDiffRechangeRecord.IVDiffRechangeRecord>
    implements CDiffRechangeRecord.IPDiffRechangeRecord {
    public PDiffRechangeRecord(CDiffRechangeRecord.IVDiffRechangeRecord view) {
        super(view);
    }
    //调接口加载数据
    @Override
    public void loadDiffRechangeRecord(String url, Map<String, String> map) {
        view.hideLoading();
        model.post(url, map, new StringCallback<ResponseBean<DiffRechangeRecordBean>>() {
            @Override
            public void onSuccess(ResponseBean<DiffRechangeRecordBean> baseResponse) {
                view.showLoading();
                if (isViewAttached()) {
                    // The whole bean from getData is handed over; no paging or filtering happens
                    // here.
                    view.showDiffRechangeRecords(baseResponse.getData());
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
