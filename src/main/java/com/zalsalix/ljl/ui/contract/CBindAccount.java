/*
 * Four presenter calls, each with a url and a parameter map, are matched by four view callbacks.
 * uploadImage also takes the file, its key and its file type, and its result arrives as an
 * UploadImageBean. The code and bind replies come back as plain strings, not beans.
 */
package com.zalsalix.ljl.ui.contract;

import com.brasano.common.base.IBasePresenter;
import com.brasano.common.base.IBaseView;
import com.zalsalix.ljl.ui.bean.AccountsReceivableBean;
import com.zalsalix.ljl.ui.bean.UploadImageBean;

import java.io.File;
import java.util.Map;

/**
 * Payment account binding contract: the page data, the SMS code's message, the bind's message and
 * the uploaded QR image.
 */
public interface CBindAccount {
    interface IVBindAccount extends IBaseView {
        void showReceivableAccount(AccountsReceivableBean bean);
        void showCodeSent(String msg);
        void showBindResult(String msg);
        void showBindImageUploaded(UploadImageBean bean);
    }
    interface IPBindAccount extends IBasePresenter {
        void sendCode(String url, Map<String, String> map);
        void bindAccount(String url, Map<String, String> map);
        void loadAccounts(String url, Map<String, String> map);
        void uploadImage(String url, File file, String filekey, String fileType, Map<String, String> map);
    }
}
