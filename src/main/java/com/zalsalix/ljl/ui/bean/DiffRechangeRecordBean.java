/*
 * Holds a list of record rows plus a separate int total, with getters and setters only. Each row
 * keeps a note, a creation time and a status, all as Strings, so status is compared as text rather
 * than as a number.
 */
package com.zalsalix.ljl.ui.bean;

import java.util.List;

/**
 * 充值记录Bean
 */
public class DiffRechangeRecordBean {

    /**
     * total does not follow the size of data and stays 0 until set.
     */
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String note;
        private String created_at;
        private String status;

        public String getNote() {
            return note;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getStatus() {
            return status;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
