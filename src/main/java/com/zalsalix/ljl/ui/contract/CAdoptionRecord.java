/*
 * Pairs the records view with a presenter that either loads a page of records or replies to an
 * appeal, each call taking a url and a parameter map.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.AdoptionRecordBean;

import java.util.Map;

/**
 * Order records contract: one page of a tab's records, and the message of a reply to an appeal.
 */
public interface CAdoptionRecord {
    interface IVAdoptionRecord extends IBaseView {
        void showAdoptionRecords(AdoptionRecordBean bean);
        void showAdoptionRecordResult(String message);
    }
    interface IPAdoptionRecord extends IBasePresenter {
        void loadRecords(String url, Map<String, String> map);
        void replyAppeal(String url, Map<String, String> map);
    }
}
