/*
 * Supplies the shared transformer that subscribes requests on the io scheduler and registers each
 * subscription with the proxy's mDisposable so onDestory can cancel it. Results are delivered on
 * the main thread.
 */
package com.brasano.common.api.httpUtil.retrofit;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RxTransformer {
    /**
     * 在 io 线程订阅、主线程回调，并把订阅登记到 proxy 以便统一取消
     */
    public static ObservableTransformer switchSchedulers(RetrofitProxy proxy) {
        return observable -> observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    proxy.mDisposable.add((Disposable) disposable);
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
