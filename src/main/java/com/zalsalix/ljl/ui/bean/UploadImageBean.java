/*
 * Two text paths for one uploaded image, each read through its getter; neither is derived from the
 * other here.
 */
package com.zalsalix.ljl.ui.bean;

/**
 * An uploaded image: src is the server path the app submits with its forms, fsrc the full URL it
 * shows.
 */
public class UploadImageBean {

    private String src;
    private String fsrc;

    public String getSrc() {
        return src;
    }

    public String getFsrc() {
        return fsrc;
    }
}
