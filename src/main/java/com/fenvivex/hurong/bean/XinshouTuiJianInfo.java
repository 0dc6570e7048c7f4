/*
 * Holds five text values, title, nianhualv, xinshouxuetang_url, adver_title and adver_tip, behind
 * get/set pairs whose names keep the underscores of the fields. Nothing is checked or converted,
 * so nianhualv stays whatever String was set, and each field reads null until set.
 */
package com.fenvivex.hurong.bean;

public class XinshouTuiJianInfo {

    private String title;
    private String nianhualv;
    private String xinshouxuetang_url;
    private String adver_title;
    private String adver_tip;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNianhualv() {
        return nianhualv;
    }

    public void setNianhualv(String nianhualv) {
        this.nianhualv = nianhualv;
    }

    public String getXinshouxuetang_url() {
        return xinshouxuetang_url;
    }

    public void setXinshouxuetang_url(String xinshouxuetang_url) {
        this.xinshouxuetang_url = xinshouxuetang_url;
    }

    public String getAdver_title() {
        return adver_title;
    }

    public void setAdver_title(String adver_title) {
        this.adver_title = adver_title;
    }

    public String getAdver_tip() {
        return adver_tip;
    }

    public void setAdver_tip(String adver_tip) {
        this.adver_tip = adver_tip;
    }
}
