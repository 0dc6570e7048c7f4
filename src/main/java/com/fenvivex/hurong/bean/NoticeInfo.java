/*
 * Read-only notice with a title, content, a start time and a URL, all strings; nothing here parses
 * the time or checks the URL.
 */
package com.fenvivex.hurong.bean;

/**
 * 平台公告
 */
public class NoticeInfo {

    private String Title;
    private String Content;
    private String StartTime;
    private String URL;

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getURL() {
        return URL;
    }
}
