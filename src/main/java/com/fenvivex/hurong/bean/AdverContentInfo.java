/*
 * Holds one record's values in private fields, each read and written only through a plain getter
 * and setter with no checks, conversion or side effects, so whatever is set, null included, is
 * read back unchanged. Fields typed Object accept a value of any class and return the same
 * reference, so a caller must know the runtime type before casting. The int fields start at 0 and
 * the reference fields at null, so a fresh instance reads 0 or null until a setter runs.
 */
package com.fenvivex.hurong.bean;

/**
 * Only the implicit no-argument constructor exists, so an instance starts empty and is filled one
 * setter at a time, in any order.
 */
public class AdverContentInfo {

    /**
     * Typed Object, so this field stores a String, a number or any other value alike; the getter
     * hands it back as Object, and casting it to the wrong type fails with ClassCastException at
     * the caller.
     */
    private Object tz_code;
    private int id;
    private int adverId;
    /**
     * The accessors are named getCTitle and setCTitle, so JavaBeans introspection derives the
     * property name "CTitle", keeping both capitals, while the field is "cTitle"; a mapping by
     * field name and one by accessor name see different keys, and the same holds for cType,
     * cContent, cPic, cUrl and cStatus.
     */
    private String cTitle;
    private Object cType;
    private String cContent;
    private String cPic;
    private String cUrl;
    private int cStatus;
    private Object sortId;
    /**
     * beginDate and endDate are raw Strings that are never parsed here, so any text is accepted
     * and nothing requires beginDate to come before endDate.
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
     * popWidth and popHeight have no range check, so 0 and negative values are stored as given,
     * and 0 is also what they read before either setter runs.
     */
    private int popWidth;
    private int popHeight;
    private Object param;
    private Object redirectAndroidCode;
    /**
     * Only this one of the two redirect codes is typed String, while redirectAndroidCode is an
     * Object, so code reading both gets different static types back.
     */
    private String redirectIosCode;
    private String redirectAndroidParam;
    private String redirectIosParam;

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

    public String getCUrl() {
        return cUrl;
    }

    public void setCUrl(String cUrl) {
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
