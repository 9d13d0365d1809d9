/*
 * Holds three integer flags that record whether WeChat, Alipay and a bank card are bound as
 * payment-receiving methods. Each isBind method is true only when its flag is exactly 1. Any other
 * value, including the int default 0 of a flag that was never set, reads as not bound.
 */
package com.zalsalix.ljl.ui.bean;

/**
 * 收款方式 实体类
 *
 */
public class AccountStatusBean {

    /**
     * 是否绑定了微信
     */

    private int wechat;
    /**
     * 是否绑定了支付宝
     */

    private int alipay;

    /**
     * 是否绑定了银行卡
     */

    private int bank;

    public int getAlipay() {
        return alipay;
    }

    public int getBank() {
        return bank;
    }

    public int getWechat() {
        return wechat;
    }

    public boolean isBindAlipay(){
        return 1 == alipay;
    }

    public boolean isBindWechat(){
        return 1 == wechat;
    }

    public boolean isBindBankCard(){
        return 1 == bank;
    }

    public void setAlipay(int alipay) {
        this.alipay = alipay;
    }

    public void setBank(int bank) {
        this.bank = bank;
    }

    public void setWechat(int wechat) {
        this.wechat = wechat;
    }
}
