/*
 * Describes one entry with a name, descriptions, image addresses, a code, an H5 address and a
 * default-show flag, all as strings, plus an untyped parameter. The class only stores and returns
 * these values.
 */
package com.fenvivex.hurong.bean;

public class FrameInfo {

    private String kj_id;
    private String name;
    private String des;
    private String subdes;
    private String imgurl;
    private String subimgurl;
    private String tz_code;
    private String h5url;
    /**
     * The default-show flag is a String, so any check is a text comparison and null means unset.
     */
    private String isdefaultshow;
    /**
     * Declared as Object so it can hold any shape. Callers must check its runtime type before
     * casting, because a wrong cast throws ClassCastException.
     */
    private Object param;

    public String getKj_id() {
        return kj_id;
    }

    public void setKj_id(String kj_id) {
        this.kj_id = kj_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getSubdes() {
        return subdes;
    }

    public void setSubdes(String subdes) {
        this.subdes = subdes;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getSubimgurl() {
        return subimgurl;
    }

    public void setSubimgurl(String subimgurl) {
        this.subimgurl = subimgurl;
    }

    public String getTz_code() {
        return tz_code;
    }

    public void setTz_code(String tz_code) {
        this.tz_code = tz_code;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public String getIsdefaultshow() {
        return isdefaultshow;
    }

    public void setIsdefaultshow(String isdefaultshow) {
        this.isdefaultshow = isdefaultshow;
    }

    public Object getParam() {
        return param;
    }

    public void setParam(Object param) {
        this.param = param;
    }
}
