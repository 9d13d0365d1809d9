/*
 * Reads each response body into one String with body.string(), which holds the whole body in
 * memory, and hands it to iCallback.onSuccess. An IOException while reading, or a stream error in
 * onError, is turned into a message by RxException.handleException and passed to iCallback.onFail.
 */
package com.brasano.common.api.httpUtil.retrofit.observable;

import com.brasano.common.api.httpUtil.ICallback;
import com.brasano.common.api.httpUtil.RxException;
import com.brasano.common.utils.LogUtil;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import okhttp3.ResponseBody;

public class RxObservable extends DisposableObserver<ResponseBody> {

    private ICallback iCallback;

    private String tag = "http";

    public RxObservable(ICallback iCallback) {
        this.iCallback = iCallback;
    }

    @Override
    public void onNext(ResponseBody body) {
        LogUtil.logStringWithTag(tag, "RxObservable -> onNext");
        String result;
        try {
            result = body.string();
            iCallback.onSuccess(result);
        } catch (IOException e) {
            String errorMsg = RxException.handleException(e).getMessage();
            iCallback.onFail(errorMsg);
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.logWithTag(tag, "RxObservable -> onError");
        String errorMsg = RxException.handleException(e).getMessage();
        iCallback.onFail(errorMsg);
    }

    @Override
    public void onComplete() {
        LogUtil.logStringWithTag(tag, "RxObservable -> onComplete");
    }
}
