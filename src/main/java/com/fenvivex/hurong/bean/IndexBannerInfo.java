/*
 * Holds one banner record: ids, title, content, picture, status, a date window, a show type, popup
 * addresses and size, per-platform redirect codes and parameters, and an untyped code and
 * parameter. Object-typed fields may hold any runtime value, int fields default to 0 when unset,
 * and string fields default to null. Nothing here checks dates, sizes or status; the class only
 * stores what is set.
 */
package com.fenvivex.hurong.bean;

/**
 * 首页轮播图
 */

public class IndexBannerInfo {

    private int id;
    private int adverId;
    /**
     * Fields starting with a lower-case c followed by an upper-case letter get accessors like
     * getCTitle. The JavaBeans property name for that accessor is CTitle, not cTitle, so
     * field-based and accessor-based mappers see different names.
     */
    private String cTitle;
    /**
     * Object-typed fields such as cType and cUrl need an instanceof check before casting, because
     * a wrong cast throws ClassCastException.
     */
    private Object cType;
    private String cContent;
    private String cPic;
    private Object cUrl;
    /**
     * cStatus and showType are plain ints with no named constants or range checks here, so any int
     * value is accepted.
     */
    private int cStatus;
    private Object sortId;
    /**
     * The date window is plain text and is not parsed here, so comparing the begin and end dates
     * needs a parser for their format.
     */
    private String beginDate;
    private String endDate;
    private Object createDate;
    private Object createId;
    private int showType;
    private Object updateDate;
    private Object popH5Url;
    private Object popPCUrl;
    /**
     * Width and height are primitive ints, so a value of 0 cannot be told apart from an unset one.
     */
    private int popWidth;
    private int popHeight;
    /**
     * The Android redirect code is typed Object while the iOS code is a String, so the two
     * platforms' values cannot be read the same way.
     */
    private Object redirectAndroidCode;
    private String redirectIosCode;
    private String redirectAndroidParam;
    private String redirectIosParam;
    /**
     * tz_code and param are Object-typed here, while FrameInfo keeps tz_code as a String, so
     * copying between the two needs a conversion.
     */
    private Object tz_code;
    private Object param;



    public Object getTz_code() {
        return tz_code;
    }

    public void setTz_code(Object tz_code) {
        this.tz_code = tz_code;
    }

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAdverId() {
        return adverId;
    }

    public void setAdverId(int adverId) {
        this.adverId = adverId;
    }

    public String getCTitle() {
        return cTitle;
    }

    public void setCTitle(String cTitle) {
        this.cTitle = cTitle;
    }

    public Object getCType() {
        return cType;
    }

    public void setCType(Object cType) {
        this.cType = cType;
    }

    public String getCContent() {
        return cContent;
    }

    public void setCContent(String cContent) {
        this.cContent = cContent;
    }

    public String getCPic() {
        return cPic;
    }

    public void setCPic(String cPic) {
        this.cPic = cPic;
    }

    public Object getCUrl() {
        return cUrl;
    }

    public void setCUrl(Object cUrl) {
        this.cUrl = cUrl;
    }

    public int getCStatus() {
        return cStatus;
    }

    public void setCStatus(int cStatus) {
        this.cStatus = cStatus;
    }

    public Object getSortId() {
        return sortId;
    }

    public void setSortId(Object sortId) {
        this.sortId = sortId;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Object getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
    }

    public Object getCreateId() {
        return createId;
    }

    public void setCreateId(Object createId) {
        this.createId = createId;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public Object getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Object updateDate) {
        this.updateDate = updateDate;
    }

    public Object getPopH5Url() {
        return popH5Url;
    }

    public void setPopH5Url(Object popH5Url) {
        this.popH5Url = popH5Url;
    }

    public Object getPopPCUrl() {
        return popPCUrl;
    }

    public void setPopPCUrl(Object popPCUrl) {
        this.popPCUrl = popPCUrl;
    }

    public int getPopWidth() {
        return popWidth;
    }

    public void setPopWidth(int popWidth) {
        this.popWidth = popWidth;
    }

    public int getPopHeight() {
        return popHeight;
    }

    public void setPopHeight(int popHeight) {
        this.popHeight = popHeight;
    }

    public Object getRedirectAndroidCode() {
        return redirectAndroidCode;
    }

    public void setRedirectAndroidCode(Object redirectAndroidCode) {
        this.redirectAndroidCode = redirectAndroidCode;
    }

    public String getRedirectIosCode() {
        return redirectIosCode;
    }

    public void setRedirectIosCode(String redirectIosCode) {
        this.redirectIosCode = redirectIosCode;
    }

    public String getRedirectAndroidParam() {
        return redirectAndroidParam;
    }

    public void setRedirectAndroidParam(String redirectAndroidParam) {
        this.redirectAndroidParam = redirectAndroidParam;
    }

    public String getRedirectIosParam() {
        return redirectIosParam;
    }

    public void setRedirectIosParam(String redirectIosParam) {
        this.redirectIosParam = redirectIosParam;
    }
}
