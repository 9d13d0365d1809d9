/*
 * One field, read only through getToken, with no setter or constructor.
 */
package com.zalsalix.ljl.ui.bean;

/**
 * A successful login: the token later requests carry.
 */
public class LoginBean {

    private String token;

    public String getToken() {
        return token;
    }
}
