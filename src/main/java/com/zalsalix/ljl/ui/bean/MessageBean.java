/*
 * Holds one page of entries together with allpage, an int page count kept apart from the list.
 * Each DataBean entry stores title, url and senddate as Strings with no parsing, so dates stay in
 * whatever text form they were set.
 */
package com.zalsalix.ljl.ui.bean;

import java.util.List;

/**
 * 消息列表
 */
public class MessageBean {

    /**
     * allpage stays 0 until set, so a caller cannot tell an unset count from zero pages.
     */
    private int allpage;
    private List<DataBean> data;

    public int getAllpage() {
        return allpage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setAllpage(int allpage) {
        this.allpage = allpage;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String url;
        private String senddate;

        public String getSenddate() {
            return senddate;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setSenddate(String senddate) {
            this.senddate = senddate;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
