/*
 * A single load call taking a url and a parameter map, answered through one view callback with a
 * DiffRechangeRecordBean.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.DiffRechangeRecordBean;

import java.util.Map;

/**
 * Diff recharge records contract: one page of records.
 */
public interface CDiffRechangeRecord {
    interface IVDiffRechangeRecord extends IBaseView {
        void showDiffRechangeRecords(DiffRechangeRecordBean bean);
    }
    interface IPDiffRechangeRecord extends IBasePresenter {
        void loadDiffRechangeRecord(String url, Map<String, String> map);
    }
}
