/*
 * A plain mutable bean holding one entry's fields, with getters and setters and no logic. status,
 * matchingAmount, borrow_id and bidID are ints that read 0 when unset. statusvalue is typed
 * Object, so a caller must check its runtime type before casting it.
 */
package com.fenvivex.hurong.bean;

public class SXMPiPieInfo {

    private int status;
    /**
     * Holds whole numbers only, so a fractional amount cannot be stored here.
     */
    private int matchingAmount;
    private int borrow_id;
    private Object statusvalue;
    private String matchurl;
    private int bidID;
    private String TitleImage;
    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMatchingAmount() {
        return matchingAmount;
    }

    public void setMatchingAmount(int matchingAmount) {
        this.matchingAmount = matchingAmount;
    }

    public int getBorrow_id() {
        return borrow_id;
    }

    public void setBorrow_id(int borrow_id) {
        this.borrow_id = borrow_id;
    }

    public Object getStatusvalue() {
        return statusvalue;
    }

    public void setStatusvalue(Object statusvalue) {
        this.statusvalue = statusvalue;
    }

    public String getMatchurl() {
        return matchurl;
    }

    public void setMatchurl(String matchurl) {
        this.matchurl = matchurl;
    }

    public int getBidID() {
        return bidID;
    }

    public void setBidID(int bidID) {
        this.bidID = bidID;
    }

    public String getTitleImage() {
        return TitleImage;
    }

    public void setTitleImage(String TitleImage) {
        this.TitleImage = TitleImage;
    }
}
