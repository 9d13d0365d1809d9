/*
 * Holds a list of rows and a count stored as a String but returned as an int. getCount parses
 * count on each call and falls back to 0, so callers get a number even when the stored text is
 * missing or not numeric; the list itself stays null until setData runs.
 */
package com.zalsalix.ljl.ui.bean;

import java.util.List;

public class PurchaseHistoryBean {

    private String count;
    private List<DataBean> data;

    /**
     * Integer.parseInt throws NumberFormatException for null, empty or non-digit text, and for
     * values beyond int range, so "12" gives 12 while null, "", "12.5" or "3000000000" all give 0.
     */
    public int getCount() {
        try {
            return Integer.parseInt(count);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String icon;
        private String star_name;
        private String period;
        private String created_at;
        private String price;

        public String getCreated_at() {
            return created_at;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getPeriod() {
            return period;
        }

        public String getPrice() {
            return price;
        }

        public String getStar_name() {
            return star_name;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStar_name(String star_name) {
            this.star_name = star_name;
        }
    }
}
