/*
 * Posts a form through HttpProxy and wraps the caller's callback, so LoadingHelper.dismiss runs
 * before the caller hears of success or failure. Progress is forwarded untouched.
 */
package com.zalsalix.ljl.ui.presenter;

import com.brasano.common.api.httpUtil.HttpProxy;
import com.brasano.common.api.httpUtil.ICallback;

import java.util.Map;

/**
 * The presenters' short way to post a signed form to the server. The loading dialog that
 * LoadingHelper.show put up before the request is closed when the reply (or failure) arrives.
 */
class ApiClient {

    static void request(String url, Map<String, String> params, ICallback callback) {
        HttpProxy.obtain().formPost(url, params, new ICallback() {
            @Override
            public void onSuccess(String result) {
                // Dismissing first means a callback that starts a new request with
                // LoadingHelper.show keeps that new record.
                LoadingHelper.dismiss();
                callback.onSuccess(result);
            }

            @Override
            public void onFail(String errorMsg) {
                LoadingHelper.dismiss();
                callback.onFail(errorMsg);
            }

            @Override
            public void onProgress(long current, long total) {
                callback.onProgress(current, total);
            }
        });
    }

    private ApiClient() {
    }
}
