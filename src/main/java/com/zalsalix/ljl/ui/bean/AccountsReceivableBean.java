/*
 * Carries a user's payment-receiving details for WeChat, Alipay and bank, plus a real name, a
 * phone number and an SMS flag. The int field type picks which method's details the combined
 * getters getImage_url, getNRAname and getName return. setType must therefore hold the intended
 * method before those getters are read.
 */
package com.zalsalix.ljl.ui.bean;

/**
 * 是否绑定过收款方式 实体类
 *
 */
public class AccountsReceivableBean {

    /**
     * 微信照片地址
     */
    private String wechatImg;
    /**
     * 微信账号
     */
    private String wechatNRA;
    /**
     * 微信绑定过的昵称
     */
    private String wechatName;
    /**
     * 收款方式类型：ALIPAY、WECHAT、BANK
     */
    private int type;
    /**
     * 支付宝照片地址
     */
    private String alipayImg;
    /**
     * 支付宝账号
     */
    private String alipayNRA;
    /**
     * 支付宝绑定过的昵称
     */
    private String alipayName;
    /**
     * 银行卡名字
     */
    private String bankName;
    /**
     * 银行卡账号
     */
    private String bankCard;
    /**
     *  是否需要发送短信
     */
    private String SendSms;
    private String sinfo;
    /**
     * 用户的真实姓名
     */
    private String truename;
    /**
     * 用户的手机号
     */
    private String phone;

    /**
     * Values for type. Because type is a plain int, an instance whose type was never set reads as
     * ALIPAY (0).
     */
    public static final int ALIPAY = 0;
    public static final int WECHAT = 1;
    public static final int BANK = 2;


    public String getAlipayImg() {
        return alipayImg;
    }

    public String getAlipayNRA() {
        return alipayNRA;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * Returns the Alipay or WeChat image address, depending on type. BANK has no image and, like
     * any unknown type, yields an empty string.
     */
    public String getImage_url(){
        switch (type){

            case ALIPAY:
                return getAlipayImg();
            case WECHAT:
                return getWechatImg();
            default:
                return "";
        }
    }

    /**
     * Returns the account for the chosen method and uses the card number for BANK. An unknown
     * type, such as 3, yields an empty string.
     */
    public String getNRAname(){
        switch (type){

            case ALIPAY:
                return getAlipayNRA();
            case WECHAT:
                return getWechatNRA();
            case BANK:
                return getBankCard();
            default:
                return "";
        }
    }

    /**
     * Uses the same dispatch for the display name: the Alipay name, the WeChat name or the bank
     * name, otherwise an empty string.
     */
    public String getName(){
        switch (type){

            case ALIPAY:
                return getAlipayName();
            case WECHAT:
                return getWechatName();
            case BANK:
                return getBankName();
            default:
                return "";
        }
    }

    public String getPhone() {
        return phone;
    }

    public String getSendSms() {
        return SendSms;
    }

    public String getSinfo() {
        return sinfo;
    }

    public String getTruename() {
        return truename;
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
     * True only when SendSms is exactly "1"; null, empty or any other text means no SMS is needed.
     * Calling equals on the literal keeps a null field from throwing.
     */
    public boolean isNeedSms(){
        return "1".equals(SendSms);
    }

    public void setAlipayImg(String alipayImg) {
        this.alipayImg = alipayImg;
    }

    public void setAlipayNRA(String alipayNRA) {
        this.alipayNRA = alipayNRA;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSendSms(String sendSms) {
        SendSms = sendSms;
    }

    public void setSinfo(String sinfo) {
        this.sinfo = sinfo;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    /**
     * Changing type switches the output of getImage_url, getNRAname and getName without touching
     * the stored details.
     */
    public void setType(int type) {
        this.type = type;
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
}
