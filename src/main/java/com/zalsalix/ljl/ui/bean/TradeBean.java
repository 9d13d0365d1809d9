/*
 * Holds one page of stars on sale as DataBean rows next to a count over all pages, read through
 * getters.
 */
package com.zalsalix.ljl.ui.bean;

import java.util.List;

/**
 * One page of stars on sale: count is the total over all pages, data the items of this page.
 */
public class TradeBean {

    /**
     * Named count here, where similar beans use total; a pager compares it with the rows loaded so
     * far.
     */
    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Each row's id is text, and every other field is text too, price and created_at included.
         */
        private String id;
        private String icon;
        private String price;
        private String starName;
        private String profix;
        private String created_at;

        public String getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getPrice() {
            return price;
        }

        public String getStarName() {
            return starName;
        }

        public String getProfix() {
            return profix;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
