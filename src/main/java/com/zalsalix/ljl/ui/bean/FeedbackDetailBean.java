/*
 * Carries one entry as eight String fields with a getter and setter each and no other logic.
 * Nothing is parsed or checked, so created_at and replayd_at stay as text in whatever form they
 * were set, and any field never set reads back as null; a caller showing replay, replayd_at or
 * adminname must handle null itself.
 */
package com.zalsalix.ljl.ui.bean;

public class FeedbackDetailBean {

    /**
     * picture is a single String, so one entry holds at most one picture value.
     */
    private String picture;
    private String created_at;
    private String problem;
    private String replay;
    private String content;
    private String username;
    private String replayd_at;
    private String adminname;

    public String getAdminname() {
        return adminname;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getPicture() {
        return picture;
    }

    public String getProblem() {
        return problem;
    }

    public String getReplay() {
        return replay;
    }

    public String getReplayd_at() {
        return replayd_at;
    }

    public String getUsername() {
        return username;
    }

    public void setAdminname(String adminname) {
        this.adminname = adminname;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public void setReplay(String replay) {
        this.replay = replay;
    }

    public void setReplayd_at(String replayd_at) {
        this.replayd_at = replayd_at;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
