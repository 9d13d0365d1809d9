/*
 * Lists one user's team members, each with id, username, created_at and act.
 */
package com.zalsalix.ljl.ui.bean;

import java.util.List;

/**
 * 团队: the users who registered with one user's referee code.
 */
public class TeamBean {

    private List<SubinfoBean> subinfo;

    public List<SubinfoBean> getSubinfo() {
        return subinfo;
    }

    public static class SubinfoBean {

        /**
         * The user's id, whose own team the down button opens.
         */
        private String id;
        private String username;
        /**
         * Epoch seconds as text.
         */
        private String created_at;
        /**
         * "1" when the user has adopted a star.
         */
        private String act;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getCreated_at() {
            return created_at;
        }

        public boolean isAct() {
            // Puts the constant first, so a null act yields false instead of throwing; any value
            // other than exactly "1" is also false.
            return "1".equals(act);
        }
    }
}
