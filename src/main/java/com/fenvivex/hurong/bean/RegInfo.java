/*
 * A plain mutable bean of six string fields with matching getters and setters and no logic.
 * thisscore and nextscore are text, so comparing them needs parsing first.
 */
package com.fenvivex.hurong.bean;

public class RegInfo {

    private String sercrtid;
    private String thisscore;
    private String nextscore;
    /**
     * JavaBeans introspection reports the accessors getcMsg/setcMsg as the property cMsg. Renaming
     * them to getCMsg would change that property name to CMsg.
     */
    private String cMsg;
    private String redirect;
    private String detail;

    public String getSercrtid() {
        return sercrtid;
    }

    public void setSercrtid(String sercrtid) {
        this.sercrtid = sercrtid;
    }

    public String getThisscore() {
        return thisscore;
    }

    public void setThisscore(String thisscore) {
        this.thisscore = thisscore;
    }

    public String getNextscore() {
        return nextscore;
    }

    public void setNextscore(String nextscore) {
        this.nextscore = nextscore;
    }

    public String getcMsg() {
        return cMsg;
    }

    public void setcMsg(String cMsg) {
        this.cMsg = cMsg;
    }

    public String getRedirect() {
        return redirect;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
