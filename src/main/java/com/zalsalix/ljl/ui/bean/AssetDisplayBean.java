/*
 * Holds a paged result: three text values, a total count and a list of rows, each row with its own
 * text value, a creation time string and a note. Every field has a getter and setter and nothing
 * is checked, so each field stays null, or zero for total, until its setter runs.
 */
package com.zalsalix.ljl.ui.bean;

import java.util.List;

public class AssetDisplayBean {

    private String rep_wa;
    private String team_wa;
    private String exp_wa;
    /**
     * total is kept apart from data, so nothing here keeps it equal to the list's size.
     */
    private int total;
    private List<DataBean> data;

    public String getRep_wa() {
        return rep_wa;
    }

    public String getTeam_wa() {
        return team_wa;
    }

    public String getExp_wa() {
        return exp_wa;
    }

    public int getTotal() {
        return total;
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

    public void setExp_wa(String exp_wa) {
        this.exp_wa = exp_wa;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String reform_wa;
        private String created_at;
        private String note;

        public String getReform_wa() {
            return reform_wa;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getNote() {
            return note;
        }

        public void setReform_wa(String reform_wa) {
            this.reform_wa = reform_wa;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setNote(String note) {
            this.note = note;
        }
    }
}
