/*
 * Base callback that decodes the raw reply. It parses the reply as a JSON object, routes it by the
 * "code" field, and on 200 deserializes the whole object with Gson into the type argument the
 * concrete subclass declares. Transport failures arrive through onFail(String) and are passed on
 * with code -1.
 */
package com.brasano.common.api.httpUtil.callback;

import android.content.Intent;

import com.brasano.common.api.httpUtil.ICallback;
import com.brasano.common.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads a reply into the type the subclass names, e.g. {@code new StringCallback<ResponseBean<X>>()}.
 * Code 200 goes to onSuccess(T); 401 (token missing or invalid) sends the
 * "receiver_token_failure" broadcast that the open screen turns into a fresh login; any other code,
 * and a failed request, go to onFail(code, message).
 */
public abstract class StringCallback<T> implements ICallback {

    /** The code onFail gets when no reply could be read. */
    public static final String CODE_NO_REPLY = "-1";

    /**
     * One Gson instance is shared by all callbacks; Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();

    public abstract void onSuccess(T result);

    public abstract void onFail(String code, String msg);

    @Override
    public void onSuccess(String result) {
        JsonObject reply;
        Object parsed;
        // Any runtime error in this block ends in onFail with CODE_NO_REPLY, for example a reply
        // that is not a JSON object or has no "code".
        try {
            reply = new JsonParser().parse(result).getAsJsonObject();
            int code = reply.get("code").getAsInt();
            JsonElement message = reply.get("message");
            String msg = message == null || message.isJsonNull() ? null : message.getAsString();
            if (code == 401) {
                // For a 401, neither onSuccess nor onFail runs, so a caller waiting on the result
                // gets no callback.
                Utils.getApp().sendBroadcast(new Intent("receiver_token_failure"));
                return;
            }
            if (code != 200) {
                onFail(String.valueOf(code), msg);
                return;
            }
            parsed = GSON.fromJson(reply, resultType());
        } catch (RuntimeException e) {
            onFail(CODE_NO_REPLY, "数据解析错误");
            return;
        }
        // Called outside the try so that an exception thrown by the subclass is not reported as a
        // parse error; the cast is unchecked.
        onSuccess((T) parsed);
    }

    @Override
    public void onFail(String errorMsg) {
        onFail(CODE_NO_REPLY, errorMsg);
    }

    @Override
    public void onProgress(long current, long total) {
    }

    private Type resultType() {
        // Only the direct superclass is read: new StringCallback<ResponseBean<X>>() {} gives
        // ResponseBean<X>, and a superclass that is not parameterized gives Object.class.
        Type type = getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }
}
