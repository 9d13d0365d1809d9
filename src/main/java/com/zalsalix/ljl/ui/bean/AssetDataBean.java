/*
 * Holds an asset summary: several balances kept as text, a record count, two switches for recharge
 * and transfer, and a list of entries. Each entry has a note, an amount and a creation time. The
 * switch checks treat only the value 1 as open. A missing switch stays at the int default 0 and so
 * reads as closed.
 */
package com.zalsalix.ljl.ui.bean;

import java.util.List;

public class AssetDataBean {


    /**
     * data : [{"GSBwa":"-5000","note":"领养扣除","reform_wa":"1.902000","status":2,"created_at":"2018-09-26 19:14:31"},{"GSBwa":"0","note":"分享奖励","reform_wa":"0.001000","status":2,"created_at":"2018-09-26 15:46:30"}]
     * rep_wa : 449.1020000000
     * team_wa : 0.00000000
     * rental : 0.00000000
     * exp_wa : 14.208
     * total : 2
     */

    private String rep_wa;
    private String team_wa;
    private String rental;
    private String exp_wa;
    /**
     * total is an int, so an absent count is 0, not null.
     */
    private int total;
    private int rechargeOff;//0 禁止充值 1可以充值
    private int transferOff;//0 禁止转账 1可以转账

    /**
     * getData returns this unchanged, so it is null when never set.
     */
    private List<DataBean> data;

    /**
     * Any value other than 1, such as 0 or 2, counts as closed.
     */
    public boolean isRechargeOpen(){
        return rechargeOff == 1;
    }

    public boolean isTransferOpen(){
        return transferOff == 1;
    }

    /**
     * Needs both switches open. With rechargeOff 1 and transferOff 0, isRechargeOpen is true but
     * this returns false.
     */
    public boolean isAllOpen(){
        return rechargeOff == 1 && transferOff == 1;
    }

    public String getRep_wa() {
        return rep_wa;
    }

    public String getTeam_wa() {
        return team_wa;
    }

    public String getRental() {
        return rental;
    }

    public String getExp_wa() {
        return exp_wa;
    }

    public int getTotal() {
        return total;
    }

    public int getRechargeOff() {
        return rechargeOff;
    }

    public int getTransferOff() {
        return transferOff;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setRep_wa(String rep_wa) {
        this.rep_wa = rep_wa;
    }

    public void setTeam_wa(String team_wa) {
        this.team_wa = team_wa;
    }

    public void setRental(String rental) {
        this.rental = rental;
    }

    public void setExp_wa(String exp_wa) {
        this.exp_wa = exp_wa;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRechargeOff(int rechargeOff) {
        this.rechargeOff = rechargeOff;
    }

    public void setTransferOff(int transferOff) {
        this.transferOff = transferOff;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry. Its getters return the fields as stored, so each may be null, and reform_wa stays
     * text with no numeric parsing.
     */
    public static class DataBean {
        /**
         * GSBwa : -5000
         * note : 领养扣除
         * reform_wa : 1.902000
         * status : 2
         * created_at : 2018-09-26 19:14:31
         */


        private String note;
        private String reform_wa;
        private String created_at;

        public String getNote() {
            return note;
        }

        public String getReform_wa() {
            return reform_wa;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setReform_wa(String reform_wa) {
            this.reform_wa = reform_wa;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}
