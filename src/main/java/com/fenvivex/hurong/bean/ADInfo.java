/*
 * Holds one carousel entry with a picture, a title, a link and a begin and end date, all kept as
 * plain strings that are never parsed or checked.
 */
package com.fenvivex.hurong.bean;

/**
 * 轮播广告/活动（旧版首页与发现页）
 */
public class ADInfo {

    private String cPic;
    private String cTitle;
    private String cUrl;
    /**
     * The two dates have getters but no setters, and nothing in this class assigns them.
     */
    private String beginDate;
    private String endDate;

    public String getCPic() {
        return cPic;
    }

    public void setCPic(String cPic) {
        this.cPic = cPic;
    }

    public String getCTitle() {
        return cTitle;
    }

    public void setCTitle(String cTitle) {
        this.cTitle = cTitle;
    }

    public String getCUrl() {
        return cUrl;
    }

    public void setCUrl(String cUrl) {
        this.cUrl = cUrl;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getEndDate() {
        return endDate;
    }
}
