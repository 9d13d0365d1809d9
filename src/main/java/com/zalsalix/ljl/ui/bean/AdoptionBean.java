/*
 * Holds an adoption id and a wait status for a user's adoption. Both are plain strings that are
 * set and read without checks or defaults.
 */
package com.zalsalix.ljl.ui.bean;

/**
 * 领养和领养记录（未审核）实体类
 *
 */
public class AdoptionBean {

    /**
     * 用户领养过的领养ID
     */
    private String  statid;

    /**
     * 0默认没有领养过 1未审核 2审核未通过 3审核通过
     */
    private String wait;

    public String getStatid() {
        return statid;
    }

    public String getWait() {
        return wait;
    }

    public void setStatid(String statid) {
        this.statid = statid;
    }

    public void setWait(String wait) {
        this.wait = wait;
    }
}
