/*
 * Groups one response: two top-level values and three lists, with rows in DataBean, card options
 * in WeekDataBean and pay options in PayDataBean. The outer class only stores and returns what its
 * setters receive, with no defaults, so each list stays null until set. Both option types can also
 * be built through constructors and carry a mutable isCheck flag, which lets a list of them track
 * which entry is picked. Nothing here stops more than one entry in a list from being checked at
 * once.
 */
package com.zalsalix.ljl.ui.bean;

import java.util.List;

public class AutomaticBean {

    private String emdTim;
    /**
     * isVip is an int, not a boolean, and the shown code gives no meaning to its values, so
     * callers compare it themselves.
     */
    private int isVip;
    private List<DataBean> data;
    private List<WeekDataBean> weekData;
    private List<PayDataBean> payData;

    public List<DataBean> getData() {
        return data;
    }

    public String getEmdTim() {
        return emdTim;
    }

    public int getIsVip() {
        return isVip;
    }

    public List<PayDataBean> getPayData() {
        return payData;
    }

    public List<WeekDataBean> getWeekData() {
        return weekData;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setEmdTim(String emdTim) {
        this.emdTim = emdTim;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setPayData(List<PayDataBean> payData) {
        this.payData = payData;
    }

    public void setWeekData(List<WeekDataBean> weekData) {
        this.weekData = weekData;
    }

    /**
     * Every value in DataBean is a String except status, which is an int, so prices such as
     * price_max and price_min must be parsed by the caller before any comparison or arithmetic.
     */
    public static class DataBean {

        private String starid;
        private String star_name;
        private String price_max;
        private String staratio;
        private String price_min;
        private String icon;

        private String start;
        private String end;
        private String rob_wa;
        private String sub_wa;
        private String GSBwa;
        private String DOGEwa;
        private String period;
        private int status;

        public String getDOGEwa() {
            return DOGEwa;
        }

        public String getEnd() {
            return end;
        }

        public String getGSBwa() {
            return GSBwa;
        }

        public String getIcon() {
            return icon;
        }

        public String getPeriod() {
            return period;
        }

        public String getPrice_max() {
            return price_max;
        }

        public String getPrice_min() {
            return price_min;
        }

        public String getRob_wa() {
            return rob_wa;
        }

        public String getStar_name() {
            return star_name;
        }

        public String getStaratio() {
            return staratio;
        }

        public String getStarid() {
            return starid;
        }

        public String getStart() {
            return start;
        }

        public int getStatus() {
            return status;
        }

        public String getSub_wa() {
            return sub_wa;
        }

        public void setDOGEwa(String DOGEwa) {
            this.DOGEwa = DOGEwa;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setGSBwa(String GSBwa) {
            this.GSBwa = GSBwa;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public void setPrice_max(String price_max) {
            this.price_max = price_max;
        }

        public void setPrice_min(String price_min) {
            this.price_min = price_min;
        }

        public void setRob_wa(String rob_wa) {
            this.rob_wa = rob_wa;
        }

        public void setStar_name(String star_name) {
            this.star_name = star_name;
        }

        public void setStaratio(String staratio) {
            this.staratio = staratio;
        }

        public void setStarid(String starid) {
            this.starid = starid;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSub_wa(String sub_wa) {
            this.sub_wa = sub_wa;
        }
    }

    public static class WeekDataBean {

        private String cardid;
        private String cardicon;
        private String cardName;
        private String price;
        private String dayNum;
        /**
         * isCheck is false after the no-argument constructor and is read through isCheck() and
         * changed through setCheck(), not a getIsCheck form.
         */
        private boolean isCheck;

        /**
         * Leaves every field null and isCheck false, so the object can be created first and filled
         * one setter at a time.
         */
        public WeekDataBean() {
        }

        /**
         * cardicon is not taken here, so a card built this way keeps a null icon until setCardicon
         * runs; note the argument order puts dayNum before price.
         */
        public WeekDataBean(String cardid, String cardName, String dayNum, String price, boolean isCheck) {
            this.cardid = cardid;
            this.cardName = cardName;
            this.dayNum = dayNum;
            this.price = price;
            this.isCheck = isCheck;
        }

        public String getCardName() {
            return cardName;
        }

        public String getCardicon() {
            return cardicon;
        }

        public String getCardid() {
            return cardid;
        }

        public String getDayNum() {
            return dayNum;
        }

        public String getPrice() {
            return price;
        }

        public void setCardName(String cardName) {
            this.cardName = cardName;
        }

        public void setCardicon(String cardicon) {
            this.cardicon = cardicon;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public void setDayNum(String dayNum) {
            this.dayNum = dayNum;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }

    /**
     * There is no no-argument constructor, so each instance must be given its id, name and
     * starting check state when created.
     */
    public static class PayDataBean {

        private String id;
        private String name;
        /**
         * setCheck changes only this entry, so clearing the flag on the other entries of a list is
         * left to the caller.
         */
        private boolean isCheck;

        public PayDataBean(String id, String name, boolean isCheck) {
            this.id = id;
            this.name = name;
            this.isCheck = isCheck;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }
    }
}
