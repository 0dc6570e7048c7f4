/*
 * Holds the listing data of one project as a mutable value object of twenty String fields and a
 * tag list, each with its own getter and setter. Nothing is computed or validated: money, rate,
 * period and end-time values are stored as the text a caller supplies, and status and
 * productStatusDes are set independently of each other.
 */
package com.fenvivex.hurong.bean;

import java.util.List;

public class BidProgectInfo {

    /**
     * borrowId and borrowCode are separate Strings with no link kept between them, so a caller
     * that changes one must update the other itself.
     */
    private String borrowId;
    private String borrowCode;
    private String title;
    private String borrow_product;
    private String borrowRate;
    private String borrowPeriod;//期限
    private String borrowType;//类型
    private String borrowTypeImg;//类型大icon
    private String zcType;//发标类型
    private String detailUrl; // 标的详情页连接地址。

    /**
     * borrowAmount, bidAmount and needAmount are set independently; the class does not keep
     * needAmount equal to borrowAmount minus bidAmount, so with 10000 and 3000 it still returns
     * whatever needAmount was last set, not 7000.
     */
    private String borrowAmount;//总金额
    /**
     * Plain text with no range check, so a caller wanting a number or percentage must parse it and
     * handle a null or malformed value.
     */
    private String bidComRate;
    private String bidAmount;// 投标总额
    private String needAmount;// 剩余投标金额
    /**
     * Stored as text with no parsing, so comparing end times needs the caller to parse them;
     * string order matches time order only when every value uses the same fixed-width format.
     */
    private String borrowEndTime;

    private String shortName;//简称
    private String riskRating;//风险等级
    private String riskRatingImg;//风险等级大icon

    private String status;
    private String productStatusDes;

    /**
     * The getter hands back the stored list itself and the setter keeps the caller's list, so both
     * sides share one mutable list; it is null until set.
     */
    private List<String> tagList;


    public String getBorrowId() {
        return borrowId;
    }

    public void setBorrowId(String borrowId) {
        this.borrowId = borrowId;
    }

    public String getBorrowCode() {
        return borrowCode;
    }

    public void setBorrowCode(String borrowCode) {
        this.borrowCode = borrowCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBorrowAmount() {
        return borrowAmount;
    }

    public void setBorrowAmount(String borrowAmount) {
        this.borrowAmount = borrowAmount;
    }

    public String getBorrow_product() {
        return borrow_product;
    }

    public void setBorrow_product(String borrow_product) {
        this.borrow_product = borrow_product;
    }

    public String getBorrowRate() {
        return borrowRate;
    }

    public void setBorrowRate(String borrowRate) {
        this.borrowRate = borrowRate;
    }

    public String getBorrowPeriod() {
        return borrowPeriod;
    }

    public void setBorrowPeriod(String borrowPeriod) {
        this.borrowPeriod = borrowPeriod;
    }

    public String getBorrowType() {
        return borrowType;
    }

    public void setBorrowType(String borrowType) {
        this.borrowType = borrowType;
    }

    public String getBorrowTypeImg() {
        return borrowTypeImg;
    }

    public void setBorrowTypeImg(String borrowTypeImg) {
        this.borrowTypeImg = borrowTypeImg;
    }

    public String getBidComRate() {
        return bidComRate;
    }

    public void setBidComRate(String bidComRate) {
        this.bidComRate = bidComRate;
    }

    public String getBidAmount() {
        return bidAmount;
    }

    public void setBidAmount(String bidAmount) {
        this.bidAmount = bidAmount;
    }

    public String getNeedAmount() {
        return needAmount;
    }

    public void setNeedAmount(String needAmount) {
        this.needAmount = needAmount;
    }

    public String getBorrowEndTime() {
        return borrowEndTime;
    }

    public void setBorrowEndTime(String borrowEndTime) {
        this.borrowEndTime = borrowEndTime;
    }

    public String getZcType() {
        return zcType;
    }

    public void setZcType(String zcType) {
        this.zcType = zcType;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getRiskRating() {
        return riskRating;
    }

    public void setRiskRating(String riskRating) {
        this.riskRating = riskRating;
    }

    public String getRiskRatingImg() {
        return riskRatingImg;
    }

    public void setRiskRatingImg(String riskRatingImg) {
        this.riskRatingImg = riskRatingImg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProductStatusDes() {
        return productStatusDes;
    }

    public void setProductStatusDes(String productStatusDes) {
        this.productStatusDes = productStatusDes;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setTagList(List<String> tagList) {
        this.tagList = tagList;
    }
}
