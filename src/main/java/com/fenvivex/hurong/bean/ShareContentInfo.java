/*
 * A plain mutable bean of four strings with getters and setters and no checks, where any field
 * left unset returns null. The accessors follow the field spelling, so callers use getDscription.
 */
package com.fenvivex.hurong.bean;

public class ShareContentInfo {

    private String Title;
    private String Dscription;
    private String ClickUrl;
    private String ImgUrl;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDscription() {
        return Dscription;
    }

    public void setDscription(String Dscription) {
        this.Dscription = Dscription;
    }

    public String getClickUrl() {
        return ClickUrl;
    }

    public void setClickUrl(String ClickUrl) {
        this.ClickUrl = ClickUrl;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }
}
