/*
 * Holds the many values of one record as fields, each with a get/set pair and no logic between
 * them. Almost all fields are Strings, so amounts, rates, periods, times and URLs are stored and
 * returned exactly as set. No parsing or range check is done, and related fields are not linked.
 * Only borrowId and rownum are ints. Because it implements Serializable and every field is a
 * String or an int, a whole instance can go through Java object serialization.
 */
package com.fenvivex.hurong.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding, removing
 * or retyping a field changes it, and instances serialized before the change no longer read back.
 */
public class ZRDetailInfo implements Serializable {


    private String addedBidAmount;
    private String minBidAmount;
    private String vdef2;
    private String riskRating;
    /**
     * BidAmount, amount and borrow_amount are three separate fields; setting one never changes the
     * others.
     */
    private String BidAmount;
    private String amount;
    private String BidComRate;
    private String borrowPeriod;
    private String CreateTime;
    private String status;
    private String title;
    private String OborrowPeriod;
    /**
     * borrowType and borrow_type are separate fields with separate accessors, getBorrowType and
     * getBorrow_type, so a value set through one is not seen through the other.
     */
    private String borrowType;
    private String transferPrice; //转让价值
    private String borrowRate; //年化率
    private String allRepayAmount;//需付总额

    /**
     * Stored as a String despite holding a count, so no numeric check is made.
     */
    private String bid; //购买份数

    private String borrow_amount;
    private String riskRatingImg;
    private String borrowTypeImg;

    private String BorrowCode;

    /**
     * borrow_end_time and maxrepay_time are text, so no date format or order between them is
     * enforced.
     */
    private String borrow_end_time;
    private String maxrepay_time;
    private String borrow_type;

    private String nowTransferAddMoney;

    private String borrowProductType;//产品类型

    /**
     * TransferExtraMoney and nowTransferAddMoney are stored independently; neither is computed
     * from transferPrice or from the other amounts.
     */
    private String TransferExtraMoney;//剩余利息
    private String borrowURL;
    private String amountPresent;
    private String holdingDays;
    /**
     * OrginBorrowId is a String while borrowId below is an int; they are distinct fields, and
     * nothing copies one into the other.
     */
    private String OrginBorrowId;

    /**
     * Primitive int, so it reads 0 until setBorrowId is called and cannot hold null; a stored 0
     * and an unset id look the same.
     */
    private int borrowId;

    private String diyaShortName;

    /**
     * activityImage, serviceURL, serviceName, transferName and transferURL are held as given, with
     * no check that the URL fields are well formed.
     */
    private String activityImage;
    private String serviceURL;
    private String serviceName;
    private String transferName;
    private String transferURL;
    private String transferStatusDes;      // 转让状态描述

    private String detailURL; // 详情URL连接

    /**
     * Also a primitive int that defaults to 0 and has no range check, so negative values are
     * stored unchanged.
     */
    private int rownum;

    public int getRownum() {
        return rownum;
    }

    public void setRownum(int rownum) {
        this.rownum = rownum;
    }

    public int getBorrowId() {
        return borrowId;
    }

    public void setBorrowId(int borrowId) {
        this.borrowId = borrowId;
    }

    /**
     * Declared after the accessors above, but it is an ordinary instance field like the others and
     * is null until setTransferTitle runs.
     */
    private String transferTitle;

    public String getTransferTitle() {
        return transferTitle;
    }

    public void setTransferTitle(String transferTitle) {
        this.transferTitle = transferTitle;
    }

    public String getBorrow_type() {
        return borrow_type;
    }

    public void setBorrow_type(String borrow_type) {
        this.borrow_type = borrow_type;
    }

    public String getBorrowCode() {
        return BorrowCode;
    }

    /**
     * Parameter and field differ only in the case of the first letter, so the bare assignment
     * writes the field; the other setters that omit this. use the same pattern.
     */
    public void setBorrowCode(String borrowCode) {
        BorrowCode = borrowCode;
    }

    public String getBorrow_end_time() {
        return borrow_end_time;
    }

    public void setBorrow_end_time(String borrow_end_time) {
        this.borrow_end_time = borrow_end_time;
    }

    public String getMaxrepay_time() {
        return maxrepay_time;
    }

    public void setMaxrepay_time(String maxrepay_time) {
        this.maxrepay_time = maxrepay_time;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getBorrow_amount() {
        return borrow_amount;
    }

    public void setBorrow_amount(String borrow_amount) {
        this.borrow_amount = borrow_amount;
    }

    /**
     * Returns BidAmount only, not amount or borrow_amount.
     */
    public String getBidAmount() {
        return BidAmount;
    }

    public void setBidAmount(String bidAmount) {
        BidAmount = bidAmount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBidComRate() {
        return BidComRate;
    }

    public void setBidComRate(String bidComRate) {
        BidComRate = bidComRate;
    }

    public String getBorrowPeriod() {
        return borrowPeriod;
    }

    public void setBorrowPeriod(String borrowPeriod) {
        this.borrowPeriod = borrowPeriod;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddedBidAmount() {
        return addedBidAmount;
    }

    public void setAddedBidAmount(String addedBidAmount) {
        this.addedBidAmount = addedBidAmount;
    }

    public String getMinBidAmount() {
        return minBidAmount;
    }

    public void setMinBidAmount(String minBidAmount) {
        this.minBidAmount = minBidAmount;
    }

    public String getVdef2() {
        return vdef2;
    }

    public void setVdef2(String vdef2) {
        this.vdef2 = vdef2;
    }

    public String getRiskRating() {
        return riskRating;
    }

    public void setRiskRating(String riskRating) {
        this.riskRating = riskRating;
    }

    public String getTransferExtraMoney() {
        return TransferExtraMoney;
    }

    public void setTransferExtraMoney(String transferExtraMoney) {
        TransferExtraMoney = transferExtraMoney;
    }

    public String getNowTransferAddMoney() {
        return nowTransferAddMoney;
    }

    public void setNowTransferAddMoney(String nowTransferAddMoney) {
        this.nowTransferAddMoney = nowTransferAddMoney;
    }

    public String getOrginBorrowId() {
        return OrginBorrowId;
    }

    public void setOrginBorrowId(String orginBorrowId) {
        OrginBorrowId = orginBorrowId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOborrowPeriod() {
        return OborrowPeriod;
    }

    public void setOborrowPeriod(String oborrowPeriod) {
        OborrowPeriod = oborrowPeriod;
    }

    public String getBorrowType() {
        return borrowType;
    }

    public void setBorrowType(String borrowType) {
        this.borrowType = borrowType;
    }

    public String getTransferPrice() {
        return transferPrice;
    }

    public void setTransferPrice(String transferPrice) {
        this.transferPrice = transferPrice;
    }

    /**
     * Returns the rate text as stored; no percent sign or decimal format is added or removed here.
     */
    public String getBorrowRate() {
        return borrowRate;
    }

    public void setBorrowRate(String borrowRate) {
        this.borrowRate = borrowRate;
    }

    public String getHoldingDays() {
        return holdingDays;
    }

    public void setHoldingDays(String holdingDays) {
        this.holdingDays = holdingDays;
    }

    public String getAmountPresent() {
        return amountPresent;
    }

    public void setAmountPresent(String amountPresent) {
        this.amountPresent = amountPresent;
    }

    /**
     * Not derived from transferPrice or bid here; it holds only what setAllRepayAmount was given.
     */
    public String getAllRepayAmount() {
        return allRepayAmount;
    }

    public void setAllRepayAmount(String allRepayAmount) {
        this.allRepayAmount = allRepayAmount;
    }

    public String getBorrowTypeImg() {
        return borrowTypeImg;
    }

    public void setBorrowTypeImg(String borrowTypeImg) {
        this.borrowTypeImg = borrowTypeImg;
    }

    public String getRiskRatingImg() {
        return riskRatingImg;
    }

    public void setRiskRatingImg(String riskRatingImg) {
        this.riskRatingImg = riskRatingImg;
    }

    public String getBorrowURL() {
        return borrowURL;
    }

    public void setBorrowURL(String borrowURL) {
        this.borrowURL = borrowURL;
    }

    public String getDiyaShortName() {
        return diyaShortName;
    }

    public void setDiyaShortName(String diyaShortName) {
        this.diyaShortName = diyaShortName;
    }

    public String getBorrowProductType() {
        return borrowProductType;
    }

    public void setBorrowProductType(String borrowProductType) {
        this.borrowProductType = borrowProductType;
    }

    public String getActivityImage() {
        return activityImage;
    }

    public void setActivityImage(String activityImage) {
        this.activityImage = activityImage;
    }

    public String getTransferName() {
        return transferName;
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }

    public String getTransferURL() {
        return transferURL;
    }

    public void setTransferURL(String transferURL) {
        this.transferURL = transferURL;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceURL() {
        return serviceURL;
    }

    public void setServiceURL(String serviceURL) {
        this.serviceURL = serviceURL;
    }

    public String getTransferStatusDes() {
        return transferStatusDes;
    }

    public void setTransferStatusDes(String transferStatusDes) {
        this.transferStatusDes = transferStatusDes;
    }

    /**
     * Returns detailURL exactly as stored, and null when it was never set.
     */
    public String getDetailURL() {
        return detailURL;
    }

    public void setDetailURL(String detailURL) {
        this.detailURL = detailURL;
    }
}
