/*
 * Carries the details of one adoption trade as strings: price, period, trade ids, times, pictures,
 * and the payment details for Alipay, WeChat and bank. A few getters turn raw text into decisions.
 * The show flags and status become booleans by comparison with "1", and show_dao falls back to "2"
 * when it is absent. Every other getter returns the stored value unchanged, so it can be null.
 */
package com.zalsalix.ljl.ui.bean;

import android.text.TextUtils;

public class AdoptionDetailBean {

    /**
     * Like most fields here, period stays null until it is set, and its getter adds no default.
     */
    private String period;
    private String trade_sn;
    private String price;
    private String starName;
    private String Sname;
    private String Bname;
    private String bankCode;
    private String staratio;
    private String tradeid;
    private String created_at;
    private String tradepic;
    private String bankName;
    private String end_at;
    /**
     * DOGEwa and GSBwa are kept as text with no parsing, and their getters return them unchanged.
     */
    private String DOGEwa;
    private String GSBwa;
    /**
     * Drives isUpload, where only the exact text "1" counts.
     */
    private String status;
    /**
     * Read through getShow_dao, which never returns null.
     */
    private String show_dao;
    private String realname;
    private String alipayNRA;
    /**
     * The three show fields are exposed through the alipayShow, bankShow and wechatShow accessors,
     * not through their field names.
     */
    private String alipay_show;
    private String bank_show;
    private String wechat_show;
    private String wechatImg;
    private String wechatNRA;
    private String wechatName;
    private String alipayImg;
    private String alipayName;


    public String getPeriod() {
        return period;
    }

    public String getTrade_sn() {
        return trade_sn;
    }

    public String getPrice() {
        return price;
    }

    public String getStarName() {
        return starName;
    }

    public String getSname() {
        return Sname;
    }

    public String getBname() {
        return Bname;
    }

    public String getStaratio() {
        return staratio;
    }

    public String getTradeid() {
        return tradeid;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getTradepic() {
        return tradepic;
    }

    public String getBankName() {
        return bankName;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getDOGEwa() {
        return DOGEwa;
    }

    public String getGSBwa() {
        return GSBwa;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Substitutes "2" for a missing value, so callers comparing the result never meet null. A
     * value that is present, even an empty one, is returned as is.
     */
    public String getShow_dao() {
        if (show_dao == null)
            return "2";
        return show_dao;
    }

    public String getRealname() {
        return realname;
    }

    public String getAlipayNRA() {
        return alipayNRA;
    }

    public String getAlipayShow() {
        return alipay_show;
    }

    public String getBankShow() {
        return bank_show;
    }

    public String getWechatShow() {
        return wechat_show;
    }

    public String getWechatImg() {
        return wechatImg;
    }

    public String getWechatNRA() {
        return wechatNRA;
    }

    public String getWechatName() {
        return wechatName;
    }

    /**
     * Comparing from the literal side means a null alipay_show gives false instead of throwing.
     * "1" shows the method and anything else hides it, and the bank and WeChat checks below behave
     * the same way.
     */
    public boolean isShowAlipay(){
        return "1".equals(alipay_show);
    }

    public boolean isShowBank(){
        return "1".equals(bank_show);
    }

    public boolean isShowWx(){
        return "1".equals(wechat_show);
    }

    /**
     * 状态为1时返回true，为空时返回false
     * @return 状态是否为1
     */
    public boolean isUpload(){
        // A null or empty status stops here with false. Otherwise only "1" returns true, so "0" or
        // "2" also give false.
        if(TextUtils.isEmpty(status)){
            return false;
        }
        return "1".equals(status);
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setTrade_sn(String trade_sn) {
        this.trade_sn = trade_sn;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStarName(String starName) {
        this.starName = starName;
    }

    public void setSname(String sname) {
        Sname = sname;
    }

    public void setBname(String bname) {
        Bname = bname;
    }

    public void setStaratio(String staratio) {
        this.staratio = staratio;
    }

    public void setTradeid(String tradeid) {
        this.tradeid = tradeid;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setTradepic(String tradepic) {
        this.tradepic = tradepic;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public void setDOGEwa(String DOGEwa) {
        this.DOGEwa = DOGEwa;
    }

    public void setGSBwa(String GSBwa) {
        this.GSBwa = GSBwa;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Storing null here makes getShow_dao report "2" again.
     */
    public void setShow_dao(String show_dao) {
        this.show_dao = show_dao;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setAlipayNRA(String alipayNRA) {
        this.alipayNRA = alipayNRA;
    }

    /**
     * Stores into alipay_show, which isShowAlipay reads.
     */
    public void setAlipayShow(String alipay_show) {
        this.alipay_show = alipay_show;
    }

    public void setBankShow(String bank_show) {
        this.bank_show = bank_show;
    }

    public void setWechatShow(String wechat_show) {
        this.wechat_show = wechat_show;
    }

    public void setWechatImg(String wechatImg) {
        this.wechatImg = wechatImg;
    }

    public void setWechatNRA(String wechatNRA) {
        this.wechatNRA = wechatNRA;
    }

    public void setWechatName(String wechatName) {
        this.wechatName = wechatName;
    }

    /**
     * bankCode has only this one-line setter and getter pair, with no default.
     */
    public void setBankCode(String bankCode){ this.bankCode = bankCode;}

    public String getBankCode(){return this.bankCode;}

    public String getAlipayImg() {
        return alipayImg;
    }

    public void setAlipayImg(String alipayImg) {
        this.alipayImg = alipayImg;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

}
