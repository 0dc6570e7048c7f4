/*
 * Groups an open flag, amounts, a rate description and a list of name and URL pairs. Every scalar
 * is kept as a String, and there is no logic beyond the accessors.
 */
package com.fenvivex.hurong.bean;

import java.util.List;

public class FreeBuyInfo {

    /**
     * IsOpen is a String, so an open check compares text. The capitalized field names give the
     * accessor-based property names isOpen and usableAmount, which differ from the fields.
     */
    private String IsOpen;
    private String UsableAmount;
    private String identityamount;
    private String minamount;
    private String desrate;
    private List<UrldesBean> urldes;

    public String getIsOpen() {
        return IsOpen;
    }

    public void setIsOpen(String IsOpen) {
        this.IsOpen = IsOpen;
    }

    public String getUsableAmount() {
        return UsableAmount;
    }

    /**
     * The parameter is lower-case, so assigning without this still targets the UsableAmount field
     * rather than the parameter.
     */
    public void setUsableAmount(String usableAmount) {
        UsableAmount = usableAmount;
    }

    public String getIdentityamount() {
        return identityamount;
    }

    public void setIdentityamount(String identityamount) {
        this.identityamount = identityamount;
    }

    public String getMinamount() {
        return minamount;
    }

    public void setMinamount(String minamount) {
        this.minamount = minamount;
    }

    public String getDesrate() {
        return desrate;
    }

    public void setDesrate(String desrate) {
        this.desrate = desrate;
    }

    public List<UrldesBean> getUrldes() {
        return urldes;
    }

    public void setUrldes(List<UrldesBean> urldes) {
        this.urldes = urldes;
    }

    public static class UrldesBean {

        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
