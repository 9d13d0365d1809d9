/*
 * Turns any request error into an exception carrying a user-facing message chosen by error type,
 * with the original error kept as the cause.
 */
package com.brasano.common.api.httpUtil;

import com.google.gson.JsonParseException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * A request failure turned into a message the user can read; the original error is its cause.
 */
public class RxException extends Exception {

    public RxException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Branches are checked in order, with HTTP status errors first: a 404 reply gives "网络错误(404)".
     * SocketTimeoutException is a subclass of InterruptedIOException, so both land in the timeout
     * branch. Any other error shows its own message, and a null message prints as "null".
     */
    public static RxException handleException(Throwable e) {
        String message;
        if (e instanceof HttpException) {
            message = "网络错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            message = "网络连接失败，请检查网络";
        } else if (e instanceof SocketTimeoutException || e instanceof InterruptedIOException) {
            message = "网络连接超时";
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            message = "数据解析错误";
        } else {
            message = "请求失败：" + e.getMessage();
        }
        return new RxException(message, e);
    }
}
