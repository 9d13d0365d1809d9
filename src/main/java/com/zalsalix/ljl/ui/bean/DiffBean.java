/*
 * Holds four text values, discount, lowest, diff_price and changeImage, with a getter and setter
 * for each and no logic. Each stays null until set, and any number among them has to be parsed by
 * the caller.
 */
package com.zalsalix.ljl.ui.bean;

public class DiffBean {

    private String discount;
    private String lowest;
    private String diff_price;
    private String changeImage;

    public String getChangeImage() {
        return changeImage;
    }

    public String getDiff_price() {
        return diff_price;
    }

    public String getDiscount() {
        return discount;
    }

    public String getLowest() {
        return lowest;
    }

    public void setChangeImage(String changeImage) {
        this.changeImage = changeImage;
    }

    public void setDiff_price(String diff_price) {
        this.diff_price = diff_price;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setLowest(String lowest) {
        this.lowest = lowest;
    }
}
