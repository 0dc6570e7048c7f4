/*
 * Read-only scrolling notice with an int ID, a title and a URL to open.
 */
package com.fenvivex.hurong.bean;

/**
 * 滚动公告（Cms/TopNotice）
 */
public class YiJiGongGaoInfo {

    private int ID;
    private String Title;
    private String URL;

    public int getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getURL() {
        return URL;
    }
}
