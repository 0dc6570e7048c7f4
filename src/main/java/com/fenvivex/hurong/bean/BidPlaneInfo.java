/*
 * Holds the display data of one plan as a mutable value object: an int planId, fifteen String
 * fields and a tag list, each with a plain getter and setter and nothing computed between them.
 * Amounts, rate, counts and period go in and come out as text, so the class never checks that
 * bidAmount stays within totalAmount or maxAmount.
 */
package com.fenvivex.hurong.bean;

import java.util.List;

public class BidPlaneInfo {

    /**
     * Primitive int, so it reads 0 until setPlanId is called.
     */
    private int planId;
    /**
     * Fields whose names start with a lowercase b or t are reached through accessors that
     * capitalise that letter, for example bTitle through getBTitle and setBTitle, so searching by
     * the field name alone will not find the accessors.
     */
    private String bTitle;
    private String maxAmount;
    private String annualRate;
    private String totalAmount;
    private String bPeriod;
    private String bStatus;
    private String bPic;
    private String bContent;
    private String totalUserCount;
    private String bidAmount;
    private String bidUserCount;
    private String url;
    private String qishu;
    private String borrow_product;
    private String tCode;
    /**
     * getTagList returns this same list object and setTagList stores the caller's list as is, so a
     * change made through either reference shows in the other; it stays null until set.
     */
    private List<String> tagList;

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTCode() {
        return tCode;
    }

    public void setTCode(String tCode) {
        this.tCode = tCode;
    }

    public String getBTitle() {
        return bTitle;
    }

    public void setBTitle(String bTitle) {
        this.bTitle = bTitle;
    }

    public String getQishu() {
        return qishu;
    }

    public void setQishu(String qishu) {
        this.qishu = qishu;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public String getAnnualRate() {
        return annualRate;
    }

    public void setAnnualRate(String annualRate) {
        this.annualRate = annualRate;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getBPeriod() {
        return bPeriod;
    }

    public void setBPeriod(String bPeriod) {
        this.bPeriod = bPeriod;
    }

    public String getBStatus() {
        return bStatus;
    }

    public void setBStatus(String bStatus) {
        this.bStatus = bStatus;
    }

    public String getBPic() {
        return bPic;
    }

    public void setBPic(String bPic) {
        this.bPic = bPic;
    }

    public String getBContent() {
        return bContent;
    }

    public void setBContent(String bContent) {
        this.bContent = bContent;
    }

    public String getTotalUserCount() {
        return totalUserCount;
    }

    public void setTotalUserCount(String totalUserCount) {
        this.totalUserCount = totalUserCount;
    }

    public String getBidAmount() {
        return bidAmount;
    }

    public void setBidAmount(String bidAmount) {
        this.bidAmount = bidAmount;
    }

    public String getBidUserCount() {
        return bidUserCount;
    }

    public void setBidUserCount(String bidUserCount) {
        this.bidUserCount = bidUserCount;
    }

    public String getBorrow_product() {
        return borrow_product;
    }

    public void setBorrow_product(String borrow_product) {
        this.borrow_product = borrow_product;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }
}
