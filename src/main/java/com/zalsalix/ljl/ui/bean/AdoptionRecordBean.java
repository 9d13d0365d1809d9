/*
 * Models a page of adoption records: a total count kept as text and a list of DataBean rows. Each
 * DataBean getter for a text field turns null into a default, so list code can print fields
 * without null checks. Most of these default to an empty string, but end_at defaults to "0".
 * isShow turns show_dao into a yes/no flag.
 */
package com.zalsalix.ljl.ui.bean;

import java.util.List;

/**
 * 领养记录实体类
 *
 */
public class AdoptionRecordBean {

    /**
     * data : [{"tradeid":2,"img":"/uploads/badge/20180607175526b0baf.jpg","period":1,"price":100,"staratio":0,"Income":"0","starName":"pony","end_at":"0","show_dao":"2","deply":1545798857}]
     * total : 1
     */

    private String total;
    /**
     * getData returns this as stored, so it is null if never set, which callers must handle before
     * iterating.
     */
    private List<DataBean> data;

    public String getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One adoption record. Every field is text except deply, a long that reads 0 when it was never
     * set.
     */
    public static class DataBean {
        /**
         * tradeid : 2
         * img : /uploads/badge/20180607175526b0baf.jpg
         * period : 1
         * price : 100
         * staratio : 0
         * Income : 0
         * starName : pony
         * end_at : 0
         * show_dao : 2
         * deply : 1545798857
         */

        private String tradeid;
        /**
         * img holds an image path as text. getImg returns "" when it is missing, so an image
         * loader gets an empty address instead of null.
         */
        private String img;
        private String period;
        private String price;
        private String staratio;
        private String Income;
        private String starName;
        private String end_at;
        private String show_dao;
        private String DOGEwa;
        private String GSBwa;
        private long deply;
        private String created_at;
        private String type;
        private String audited_at;

        /**
         * The appeal fields follow the same null-to-empty rule as the rest.
         */
        private String appeal;
        private String appealid;

        public String getAppeal() {
            // For example, a record with no appeal gives "" here, so a check such as isEmpty works
            // without a null guard.
            return appeal == null ? "" : appeal;
        }

        public String getAppealid() {
            return appealid == null ? "" : appealid;
        }

        public String getTradeid() {
            return tradeid == null ? "" :tradeid;
        }

        public String getImg() {
            return img == null ? "" :img;
        }

        public String getPeriod() {
            return period == null ? "" :period;
        }

        public String getPrice() {
            return price == null ? "" :price;
        }

        public String getStaratio() {
            return staratio == null ? "" :staratio;
        }

        public String getIncome() {
            return Income == null ? "" :Income;
        }

        public String getStarName() {
            return starName == null ? "" :starName;
        }

        /**
         * Null becomes "0", not "", so a missing end_at still parses as the number zero, which an
         * empty string would not.
         */
        public String getEnd_at() {
            return end_at == null ? "0" :end_at;
        }

        /**
         * Returns "" for null, while isShow reads the raw field; either way a missing show_dao
         * counts as not shown.
         */
        public String getShow_dao() {
            return show_dao == null ? "" : show_dao;
        }

        public String getDOGEwa() {
            return DOGEwa == null ? "" : DOGEwa;
        }

        public String getGSBwa() {
            return GSBwa == null ? "" : GSBwa;
        }

        public String getCreated_at() {
            return created_at == null ? "" : created_at;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public String getAudited_at() {
            return audited_at == null ? "" : audited_at;
        }

        /**
         * Primitive, so there is no null case, and an absent value is 0.
         */
        public long getDeply() {
            return deply;
        }

        public void setTradeid(String tradeid) {
            this.tradeid = tradeid;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStaratio(String staratio) {
            this.staratio = staratio;
        }

        public void setIncome(String Income) {
            this.Income = Income;
        }

        public void setStarName(String starName) {
            this.starName = starName;
        }

        public void setEnd_at(String end_at) {
            this.end_at = end_at;
        }

        public void setShow_dao(String show_dao) {
            this.show_dao = show_dao;
        }

        public void setDOGEwa(String DOGEwa) {
            this.DOGEwa = DOGEwa;
        }

        public void setGSBwa(String GSBwa) {
            this.GSBwa = GSBwa;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setAudited_at(String audited_at) {
            this.audited_at = audited_at;
        }

        public void setDeply(long deply) {
            this.deply = deply;
        }

        public void setAppeal(String appeal) {
            this.appeal = appeal;
        }

        public void setAppealid(String appealid) {
            this.appealid = appealid;
        }

        /**
         * show_dao 为 1 时返回true
         * @return 能否显示字样
         */
        public boolean isShow(){
            // True only for exactly "1". For the sample value "2" in the comment above, or for
            // null, it returns false.
            return "1".equals(show_dao);
        }

    }
}
