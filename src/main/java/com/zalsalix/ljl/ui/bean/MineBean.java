/*
 * Holds twelve String fields with a getter and setter for each and no other logic. Every value
 * stays as text exactly as set, so a caller must parse any number among them before comparing or
 * adding, and any field never set reads back as null.
 */
package com.zalsalix.ljl.ui.bean;

public class MineBean {

    private String username;
    /**
     * Adopt and adopt_wa are different fields; setAdopt assigns the capitalised Adopt without
     * this, which works because its parameter adopt differs in case.
     */
    private String Adopt;
    private String adopt_wa;
    private String DOGE_wa;
    private String diff_wa;
    private String reprice;
    private String assets;
    private String GSB_wa;
    private String levelName;
    private String sellshu;
    /**
     * phone is a String, which keeps any leading zeros or symbols that a number type would drop.
     */
    private String phone;
    /**
     * is_real is a String rather than a boolean, so its values are compared as text, and null
     * means it was never set.
     */
    private String is_real;

    public String getAdopt() {
        return Adopt;
    }

    public String getAdopt_wa() {
        return adopt_wa;
    }

    public String getAssets() {
        return assets;
    }

    public String getDOGE_wa() {
        return DOGE_wa;
    }

    public String getDiff_wa() {
        return diff_wa;
    }

    public String getGSB_wa() {
        return GSB_wa;
    }

    public String getIs_real() {
        return is_real;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getPhone() {
        return phone;
    }

    public String getReprice() {
        return reprice;
    }

    public String getSellshu() {
        return sellshu;
    }

    public String getUsername() {
        return username;
    }

    public void setAdopt(String adopt) {
        Adopt = adopt;
    }

    public void setAdopt_wa(String adopt_wa) {
        this.adopt_wa = adopt_wa;
    }

    public void setAssets(String assets) {
        this.assets = assets;
    }

    public void setDOGE_wa(String DOGE_wa) {
        this.DOGE_wa = DOGE_wa;
    }

    public void setDiff_wa(String diff_wa) {
        this.diff_wa = diff_wa;
    }

    public void setGSB_wa(String GSB_wa) {
        this.GSB_wa = GSB_wa;
    }

    public void setIs_real(String is_real) {
        this.is_real = is_real;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReprice(String reprice) {
        this.reprice = reprice;
    }

    public void setSellshu(String sellshu) {
        this.sellshu = sellshu;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
