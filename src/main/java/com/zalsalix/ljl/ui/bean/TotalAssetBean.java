/*
 * Pairs summary figures with one page of DataBean items, all read only through getters.
 */
package com.zalsalix.ljl.ui.bean;

import java.util.List;

/**
 * 总资产Bean: the total value ("complete"), the record count and one page of held items.
 */
public class TotalAssetBean {

    /**
     * Counts items across all pages; data holds only the current page.
     */
    private int total;
    /**
     * Text, not a number, and the class does not compute it from the items in data.
     */
    private String complete;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public String getComplete() {
        return complete;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String img;
        private String starname;
        /**
         * price and income are text, like every item field, so arithmetic on them needs parsing
         * first.
         */
        private String price;
        private String income;
        /**
         * Seconds since the epoch, as a string.
         */
        private String time;

        public String getImg() {
            return img;
        }

        public String getStarname() {
            return starname;
        }

        public String getPrice() {
            return price;
        }

        public String getIncome() {
            return income;
        }

        public String getTime() {
            return time;
        }
    }
}
