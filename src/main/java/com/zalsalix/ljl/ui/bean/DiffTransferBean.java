/*
 * Pairs a num value and a note, both Strings left null until their setters run.
 */
package com.zalsalix.ljl.ui.bean;

public class DiffTransferBean {
    private String num;
    private String note;

    public String getNote() {
        return note;
    }

    public String getNum() {
        return num;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
