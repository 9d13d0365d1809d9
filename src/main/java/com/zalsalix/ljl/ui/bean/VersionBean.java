/*
 * Two text fields read only through getters; comparing version with the installed version is left
 * to callers.
 */
package com.zalsalix.ljl.ui.bean;

/**
 * The server's current app version and where its update file is.
 */
public class VersionBean {

    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
