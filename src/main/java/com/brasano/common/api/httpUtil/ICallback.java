/*
 * Callback interface through which every HttpProxy request reports its result, its failure or its
 * transfer progress.
 */
package com.brasano.common.api.httpUtil;

/**
 * What a request reports back: the reply body as a string, a failure message, and the bytes moved
 * so far for uploads and downloads.
 */
public interface ICallback {

    void onSuccess(String result);

    void onFail(String errorMsg);

    void onProgress(long current, long total);
}
