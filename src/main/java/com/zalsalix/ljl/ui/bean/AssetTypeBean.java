/*
 * Holds the three values of one asset grid cell, fixed by the constructor and read only through
 * getters.
 */
package com.zalsalix.ljl.ui.bean;

import android.support.annotation.StringRes;

/**
 * One cell of the mine tab's asset grid: a name (string resource), the amount as text, and the
 * flag that picks the screen a tap opens (0-4 the asset ledger of that type, 5 the asset display).
 */
public class AssetTypeBean {
    @StringRes
    private int name;
    private String value;
    private int flag;

    public AssetTypeBean(@StringRes int name, String value, int flag) {
        this.name = name;
        this.value = value;
        this.flag = flag;
    }

    public int getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getFlag() {
        return flag;
    }
}
