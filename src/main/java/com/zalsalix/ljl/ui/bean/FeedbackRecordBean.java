/*
 * Holds one page of feedback records as DataBean rows plus a total over all pages, all read only
 * through getters.
 */
package com.zalsalix.ljl.ui.bean;

import java.util.List;

/**
 * One page of the user's feedback records, with the total number of records.
 */
public class FeedbackRecordBean {

    /**
     * Counts every record, not just this page, so comparing it with the rows already shown tells
     * whether more pages remain.
     */
    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String problem;
        /**
         * Epoch seconds as text.
         */
        private String created_at;

        public String getId() {
            return id;
        }

        public String getProblem() {
            return problem;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
