/*
 * Two presenter calls, each with a url and a parameter map; the load answers with a
 * DiffTransferBean and the submit with a string.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.DiffTransferBean;

import java.util.Map;

/**
 * Diff transfer contract: the page data and the submit's message.
 */
public interface CDiffTransfer {
    interface IVDiffTransfer extends IBaseView {
        void showDiffTransfers(DiffTransferBean diffTransfers);
        void showDiffTransferResult(String result);
    }
    interface IPDiffTransfer extends IBasePresenter {
        void submitDiffTransfer(String url, Map<String, String> map);
        void loadDiffTransfer(String url, Map<String, String> map);
    }
}
