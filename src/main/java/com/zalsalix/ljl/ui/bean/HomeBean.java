package com.zalsalix.ljl.ui.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.List;

/**
 * Gathers one set of values: a status code, a text URL, a token string, the user id, two lists and
 * a nested StarinfoBean. StarinfoBean holds one StarwaitBean and a list of InfoBean rows that
 * share most field names with it, though several of those fields differ in type between the two.
 * Beyond getters and setters the logic sits in three places: isShowNotive tests status,
 * ImageLoopBean hands its Img to the XBanner view through getXBannerUrl, and InfoBean's
 * isShowDownTime tests down_show.
 */
public class HomeBean {

    /**
     * starinfo is null until setStarinfo runs, so a chain such as getStarinfo().getInfo() needs a
     * null check first.
     */
    private StarinfoBean starinfo;
    /**
     * status is kept as text; isShowNotive compares it with "001" without parsing, so "1" or "
     * 001" would not match.
     */
    private String status;
    /**
     * nociteUrl is stored as given; nothing here checks its form.
     */
    private String nociteUrl;
    private String appToken;
    /**
     * As an int, userid reads 0 when never set, which a caller cannot tell apart from a real 0.
     */
    private int userid;//用户ID
    /**
     * nocite_img and imageLoop are separate lists with no link between their sizes or order.
     */
    private List<NociteImgBean> nocite_img;
    private List<ImageLoopBean> imageLoop;

    public String getAppToken() {
        return appToken;
    }

    public List<ImageLoopBean> getImageLoop() {
        return imageLoop;
    }

    public String getNociteUrl() {
        return nociteUrl;
    }

    public List<NociteImgBean> getNocite_img() {
        return nocite_img;
    }

    public StarinfoBean getStarinfo() {
        return starinfo;
    }

    public String getStatus() {
        return status;
    }

    public int getUserid() {
        return userid;
    }

    /**
     * The literal is the receiver of equals, so a null status gives false instead of throwing; for
     * example "001" returns true while "000" or null returns false.
     */
    public boolean isShowNotive() {
        //表示有公告要显示
        return "001".equals(status);
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setImageLoop(List<ImageLoopBean> imageLoop) {
        this.imageLoop = imageLoop;
    }

    public void setNociteUrl(String nociteUrl) {
        this.nociteUrl = nociteUrl;
    }

    public void setNocite_img(List<NociteImgBean> nocite_img) {
        this.nocite_img = nocite_img;
    }

    public void setStarinfo(StarinfoBean starinfo) {
        this.starinfo = starinfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    /**
     * NociteImgBean wraps a single msg String; the nocite_img list holding these stays null if
     * never set, so callers check it before iterating.
     */
    public static class NociteImgBean {

        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Extending SimpleBannerInfo lets the XBanner widget take these entries directly; the widget
     * reads the image through getXBannerUrl, while url is only stored for callers to read.
     */
    public static class ImageLoopBean extends SimpleBannerInfo {

        private String url;
        private String Img;

        /**
         * Returns Img rather than url, so the banner loads the image string; a null Img is passed
         * on unchanged.
         */
        @Override
        public Object getXBannerUrl() {
            return Img;
        }

        public String getImg() {
            return Img;
        }

        public String getUrl() {
            return url;
        }

        public void setImg(String img) {
            Img = img;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    /**
     * StarinfoBean pairs one StarwaitBean with a list of InfoBean rows; either may be null when
     * not set.
     */
    public static class StarinfoBean {
        private StarwaitBean starwait;
        private List<InfoBean> info;

        public List<InfoBean> getInfo() {
            return info;
        }

        public StarwaitBean getStarwait() {
            return starwait;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public void setStarwait(StarwaitBean starwait) {
            this.starwait = starwait;
        }

        /**
         * InfoBean's type field can be compared with TYPE_1 or TYPE_2, but setType accepts any int
         * and an unset type reads 0, which matches neither constant.
         */
        public static class InfoBean {
            public static final int TYPE_1 = 1;
            public static final int TYPE_2 = 2;
            /**
             * Values such as GSBwa, DOGEwa, price_max and price_min are Strings, so any arithmetic
             * on them needs parsing by the caller first.
             */
            private String GSBwa;
            private String star_name;
            private String icon;
            private String num;
            private String DOGEwa;
            /**
             * deply is the only long here, has no counterpart in StarwaitBean, and stays 0 until
             * set.
             */
            private long deply;
            private String sub_wa;
            private String start;
            private String img_name;
            private String end;
            /**
             * end_at, down_at and start_at are Strings in InfoBean but ints in StarwaitBean, so
             * code copying values between the two must convert them.
             */
            private String end_at;
            private String staratio;
            private String price_max;
            private String starid;
            /**
             * down_show is a String here; isShowDownTime reads it and treats just "0" as off.
             */
            private String down_show;
            private String down_at;
            private String rob_wa;
            private String price_min;
            private String period;
            private String status;
            private String start_at;
            private int type;

            /**
             * Static accessor for TYPE_1 alone; there is no matching getter for TYPE_2, which is
             * read through the constant itself.
             */
            public static int getType1() {
                return TYPE_1;
            }

            public String getDOGEwa() {
                return DOGEwa;
            }

            public long getDeply() {
                return deply;
            }

            public String getDown_at() {
                return down_at;
            }

            public String getDown_show() {
                return down_show;
            }

            public String getEnd() {
                return end;
            }

            public String getEnd_at() {
                return end_at;
            }

            public String getGSBwa() {
                return GSBwa;
            }

            public String getIcon() {
                return icon;
            }

            public String getImg_name() {
                return img_name;
            }

            public String getNum() {
                return num;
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

            public String getStart_at() {
                return start_at;
            }

            public String getStatus() {
                return status;
            }

            public String getSub_wa() {
                return sub_wa;
            }

            public int getType() {
                return type;
            }

            /**
             * Shows the down time unless down_show is exactly "0": for example "0" returns false,
             * while "1", "" and a null down_show all return true, because the literal is the
             * receiver of equals.
             */
            public boolean isShowDownTime() {
                return !"0".equals(down_show);
            }

            public void setDOGEwa(String DOGEwa) {
                this.DOGEwa = DOGEwa;
            }

            public void setDeply(long deply) {
                this.deply = deply;
            }

            public void setDown_at(String down_at) {
                this.down_at = down_at;
            }

            public void setDown_show(String down_show) {
                this.down_show = down_show;
            }

            public void setEnd(String end) {
                this.end = end;
            }

            public void setEnd_at(String end_at) {
                this.end_at = end_at;
            }

            public void setGSBwa(String GSBwa) {
                this.GSBwa = GSBwa;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setImg_name(String img_name) {
                this.img_name = img_name;
            }

            public void setNum(String num) {
                this.num = num;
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

            public void setStart_at(String start_at) {
                this.start_at = start_at;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setSub_wa(String sub_wa) {
                this.sub_wa = sub_wa;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * StarwaitBean holds a single entry with the same names as InfoBean but no type, deply or
         * isShowDownTime, and with down_show as an int, so the "0" text test in InfoBean does not
         * apply; a caller would have to compare down_show with 0 itself.
         */
        public static class StarwaitBean {

            private String GSBwa;
            private String star_name;
            private String icon;
            private String num;
            private String DOGEwa;
            private String sub_wa;
            /**
             * start_at, end_at and down_at are ints here, so a missing value reads 0.
             */
            private int start_at;
            private String end;
            private int end_at;
            private String staratio;
            private String price_max;
            private String starid;
            private int down_show;
            private int down_at;
            private String img_name;
            private String rob_wa;
            private String price_min;
            private String period;
            private String status;
            private String start;

            public String getDOGEwa() {
                return DOGEwa;
            }

            public int getDown_at() {
                return down_at;
            }

            public int getDown_show() {
                return down_show;
            }

            public String getEnd() {
                return end;
            }

            public int getEnd_at() {
                return end_at;
            }

            public String getGSBwa() {
                return GSBwa;
            }

            public String getIcon() {
                return icon;
            }

            public String getImg_name() {
                return img_name;
            }

            public String getNum() {
                return num;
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

            public int getStart_at() {
                return start_at;
            }

            public String getStatus() {
                return status;
            }

            public String getSub_wa() {
                return sub_wa;
            }

            public void setDOGEwa(String DOGEwa) {
                this.DOGEwa = DOGEwa;
            }

            public void setDown_at(int down_at) {
                this.down_at = down_at;
            }

            public void setDown_show(int down_show) {
                this.down_show = down_show;
            }

            public void setEnd(String end) {
                this.end = end;
            }

            public void setEnd_at(int end_at) {
                this.end_at = end_at;
            }

            public void setGSBwa(String GSBwa) {
                this.GSBwa = GSBwa;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setImg_name(String img_name) {
                this.img_name = img_name;
            }

            public void setNum(String num) {
                this.num = num;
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

            public void setStart_at(int start_at) {
                this.start_at = start_at;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setSub_wa(String sub_wa) {
                this.sub_wa = sub_wa;
            }

        }
    }
}
