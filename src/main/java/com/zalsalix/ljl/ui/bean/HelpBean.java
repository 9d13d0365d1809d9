/*
 * Holds one page of help entries, each a title and a creation time, plus the entry count over all
 * pages.
 */
package com.zalsalix.ljl.ui.bean;

import java.util.List;

/**
 * One page of help entries, with the total number of entries.
 */
public class HelpBean {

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
         * Title and time are the only fields an entry carries; an entry has no id.
         */
        private String title;
        /**
         * Epoch seconds as text.
         */
        private String created_at;

        public String getTitle() {
            return title;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
