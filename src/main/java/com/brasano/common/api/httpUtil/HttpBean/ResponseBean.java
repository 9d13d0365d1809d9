/*
 * Gson fills the private fields by reflection because there are no setters. A reply without a key
 * leaves code at 0 and the other fields null.
 */
package com.brasano.common.api.httpUtil.HttpBean;

/**
 * A server reply: {"code": int, "message": String, "data": ...}. Code 200 is success, 401 a
 * missing or invalid token; any other code is a refusal whose message the app shows.
 */
public class ResponseBean<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
