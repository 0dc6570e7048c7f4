/*
 * Holds four String values in private fields behind plain getters and setters that store and
 * return each value unchanged, with no checks; an instance made by the implicit constructor reads
 * null in every field until its setter runs.
 */
package com.fenvivex.hurong.bean;

public class EveryDayPicInfo {

    private String actName;
    private String actNiceTitle;
    private String actRegularContent;
    private String actH5Pic;

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public String getActNiceTitle() {
        return actNiceTitle;
    }

    public void setActNiceTitle(String actNiceTitle) {
        this.actNiceTitle = actNiceTitle;
    }

    public String getActRegularContent() {
        return actRegularContent;
    }

    public void setActRegularContent(String actRegularContent) {
        this.actRegularContent = actRegularContent;
    }

    public String getActH5Pic() {
        return actH5Pic;
    }

    public void setActH5Pic(String actH5Pic) {
        this.actH5Pic = actH5Pic;
    }
}
