/*
 * Holds one page of buyback records, each record a set of text fields, next to a count over all
 * pages.
 */
package com.zalsalix.ljl.ui.bean;

import java.util.List;

/**
 * One page of the buyback list: the record count over all pages and this page's records.
 */
public class RepoBean {

    /**
     * Spans all pages, while data holds only this one, so total alone tells when paging is done.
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
        /**
         * Every field of a record is text, price included, so any arithmetic needs parsing first.
         */
        private String img;
        private String price;
        private String starname;
        private String period;
        private String staratio;
        private String created_at;
        /**
         * Shown as text, so a String (an int would be taken for a string resource id).
         */
        private String status;

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }

        public String getStarname() {
            return starname;
        }

        public String getPeriod() {
            return period;
        }

        public String getStaratio() {
            return staratio;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getStatus() {
            return status;
        }
    }
}
