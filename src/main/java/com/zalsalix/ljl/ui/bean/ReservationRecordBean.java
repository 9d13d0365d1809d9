/*
 * Holds one page of reservations as DataBean rows plus their count over all pages.
 */
package com.zalsalix.ljl.ui.bean;

import java.util.List;

/**
 * 预约记录: one page of the user's reservations, with the total number of them.
 */
public class ReservationRecordBean {

    private int total;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String starName;
        /**
         * Epoch seconds as text.
         */
        private String created_at;
        /**
         * Kept as text, like every other field.
         */
        private String amount;
        /**
         * "1" reserved, "2" bought, "3" not bought.
         */
        private String status;

        public String getStarName() {
            return starName;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getAmount() {
            return amount;
        }

        /**
         * A missing status comes back as an empty string, so callers can compare it without a null
         * check; an empty value matches none of the three codes.
         */
        public String getStatus() {
            return status == null ? "" : status;
        }
    }
}
