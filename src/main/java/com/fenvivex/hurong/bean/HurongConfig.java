/*
 * Holds version details, download addresses, an image server address, an API address, an H5 domain
 * and similar values, all as strings except one untyped field. There are no defaults or checks, so
 * every field is null until set and readers must handle that.
 */
package com.fenvivex.hurong.bean;

public class HurongConfig {

    /**
     * version_code is text, so comparing two codes numerically needs parsing first; compared as
     * strings, 10 sorts before 9.
     */
    private String version_code;
    private String version;
    private String version_date;
    private String download_url;
    private String imgserv_url;
    private String version_remark;
    /**
     * This flag is a String, so a caller decides by comparing its text, and null means no value
     * was supplied.
     */
    private String mandatory;
    private String update_remark;
    /**
     * Address fields are stored exactly as given, with no check for a scheme or a trailing slash,
     * so code joining them with paths must handle both.
     */
    private String apiurl;
    private String apporg;
    private String guidePic;
    /**
     * This field is Object-typed and can hold any runtime type, so check it with instanceof before
     * casting to avoid ClassCastException.
     */
    private Object no_channel;
    private String h5domain;
    private String close_url;
    private String download_pathurl;

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion_date() {
        return version_date;
    }

    public void setVersion_date(String version_date) {
        this.version_date = version_date;
    }

    public String getDownload_url() {
        return download_url;
    }

    public void setDownload_url(String download_url) {
        this.download_url = download_url;
    }

    public String getImgserv_url() {
        return imgserv_url;
    }

    public void setImgserv_url(String imgserv_url) {
        this.imgserv_url = imgserv_url;
    }

    public String getVersion_remark() {
        return version_remark;
    }

    public void setVersion_remark(String version_remark) {
        this.version_remark = version_remark;
    }

    public String getMandatory() {
        return mandatory;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    public String getUpdate_remark() {
        return update_remark;
    }

    public void setUpdate_remark(String update_remark) {
        this.update_remark = update_remark;
    }

    public String getApiurl() {
        return apiurl;
    }

    public void setApiurl(String apiurl) {
        this.apiurl = apiurl;
    }

    public String getApporg() {
        return apporg;
    }

    public void setApporg(String apporg) {
        this.apporg = apporg;
    }

    public String getGuidePic() {
        return guidePic;
    }

    public void setGuidePic(String guidePic) {
        this.guidePic = guidePic;
    }

    public Object getNo_channel() {
        return no_channel;
    }

    public void setNo_channel(Object no_channel) {
        this.no_channel = no_channel;
    }

    public String getH5domain() {
        return h5domain;
    }

    public void setH5domain(String h5domain) {
        this.h5domain = h5domain;
    }

    public String getClose_url() {
        return close_url;
    }

    public void setClose_url(String close_url) {
        this.close_url = close_url;
    }

    public String getDownload_pathurl() {
        return download_pathurl;
    }

    public void setDownload_pathurl(String download_pathurl) {
        this.download_pathurl = download_pathurl;
    }
}
