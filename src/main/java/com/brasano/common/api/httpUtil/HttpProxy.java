/*
 * Static facade over the one IHttpProxy installed by init. obtain returns a lazily built singleton
 * whose methods look up that proxy and forward each call to it, first copying the parameter map
 * where one is taken. init must run before the first request: obtain works earlier, but any call
 * made before init throws IllegalStateException. Calling init again swaps the backend for all
 * later calls.
 */
package com.brasano.common.api.httpUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's single way into HTTP: BaseApplication hands it the proxy to use with init, and every
 * caller gets it back with obtain. Each call is passed on to that proxy.
 */
public class HttpProxy implements IHttpProxy {

    /**
     * Volatile so that the double-checked locking in obtain never hands out a partly built
     * instance.
     */
    private static volatile HttpProxy instance;
    /**
     * Shared by every caller and read again on each call, so the singleton itself holds no state.
     */
    private static IHttpProxy proxy;

    private HttpProxy() {
    }

    public static void init(IHttpProxy httpProxy) {
        proxy = httpProxy;
    }

    public static HttpProxy obtain() {
        // The first check skips the lock once the instance exists; the second check, under the
        // lock, stops two racing threads from both creating one.
        if (instance == null) {
            synchronized (HttpProxy.class) {
                if (instance == null) {
                    instance = new HttpProxy();
                }
            }
        }
        return instance;
    }

    /**
     * The request reads its params later, on another thread, while callers hand in RequestManager's
     * one shared map, which the next build clears and refills: each request keeps its own copy.
     */
    private static Map<String, String> copy(Map<String, String> params) {
        return params == null ? null : new HashMap<>(params);
    }

    /**
     * Fails with a clear message instead of letting a null proxy throw a bare NullPointerException
     * on the first request.
     */
    private static IHttpProxy proxy() {
        if (proxy == null) {
            throw new IllegalStateException("HttpProxy.init was not called");
        }
        return proxy;
    }

    @Override
    public void get(String url, Map<String, String> params, ICallback callback) {
        proxy().get(url, copy(params), callback);
    }

    @Override
    public void json(String url, Map<String, String> params, ICallback callback) {
        proxy().json(url, copy(params), callback);
    }

    @Override
    public void formPost(String url, Map<String, String> params, ICallback callback) {
        proxy().formPost(url, copy(params), callback);
    }

    @Override
    public void executePost(String url, Map<String, String> params, ICallback callback) {
        proxy().executePost(url, copy(params), callback);
    }

    @Override
    public void uploadFile(String url, File file, String key, String mediaType, ICallback callback) {
        proxy().uploadFile(url, file, key, mediaType, callback);
    }

    @Override
    public void uploadFile(String url, File file, String key, String mediaType, Map<String, String> postMap, ICallback callback) {
        proxy().uploadFile(url, file, key, mediaType, copy(postMap), callback);
    }

    @Override
    public void uploadFiles(String url, List<File> files, String key, String mediaType, ICallback callback) {
        // The file list is forwarded as given; only the parameter maps are copied.
        proxy().uploadFiles(url, files, key, mediaType, callback);
    }

    @Override
    public void uploadFiles(String url, List<File> files, String key, String mediaType, Map<String, String> postMap, ICallback callback) {
        proxy().uploadFiles(url, files, key, mediaType, copy(postMap), callback);
    }

    @Override
    public void downloadFile(String url, String path, String fileName, ICallback callback) {
        proxy().downloadFile(url, path, fileName, callback);
    }

    @Override
    public void downloadFile(String url, Map<String, String> params, String path, String fileName, ICallback callback) {
        proxy().downloadFile(url, params, path, fileName, callback);
    }

    @Override
    public void onDestory() {
        proxy().onDestory();
    }
}
