/*
 * Factories for the OkHttp interceptors: request and reply logging, a JSON Accept header, and a
 * cache-only fallback when the device reports no connection. Each call returns a new interceptor.
 */
package com.brasano.common.api.httpUtil.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brasano.common.utils.LogUtil;
import com.brasano.common.utils.Utils;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The interceptors RetrofitWrapper puts on its OkHttpClient.
 */
public class InterceptorUtils {

    /** Logs each request and reply with their bodies when on, nothing when off. */
    public static Interceptor getHttpLoggingInterceptor(boolean on) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> LogUtil.logStringWithTag("http", message));
        // Level NONE still builds the interceptor, so it can always be added and turned on or off
        // with the flag.
        interceptor.setLevel(on ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }

    /** Headers every request carries: the replies are JSON. */
    public static Interceptor getRequestHeader() {
        // header() replaces any Accept value the request already had instead of adding a second
        // one.
        return chain -> chain.proceed(chain.request().newBuilder()
                .header("Accept", "application/json")
                .build());
    }

    /** Without a network a request may only be answered from the cache. */
    public static Interceptor getCacheInterceptor() {
        return chain -> {
            Request request = chain.request();
            if (!isConnected()) {
                // FORCE_CACHE makes OkHttp answer from the cache only; with no cached reply it
                // returns a 504 instead of using the network. This has an effect only if the
                // client has a Cache.
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }
            return chain.proceed(request);
        };
    }

    private static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing ConnectivityManager or a null active network info counts as connected, so in
        // those cases the request goes to the network as usual.
        return info == null || info.isConnected();
    }
}
