/*
 * Both fields are plain text with getters only; the class has no setters and no constructor.
 */
package com.zalsalix.ljl.ui.bean;

/**
 * The invite screen's data: the URL of the invite QR image and the user's invite code.
 */
public class InviteBean {

    private String img;
    private String username;

    public String getImg() {
        return img;
    }

    public String getUsername() {
        return username;
    }
}
