/*
 * Holds one listing entry as a mutable set of values, each read and written through its own getter
 * and setter, with no validation, conversion or derived value in between. Amounts, rates, period,
 * end time and status are all kept as text, so a caller that compares or adds them must parse
 * first. A field that was never set reads back as null.
 */
package com.fenvivex.hurong.bean;

import java.util.List;

public class IndexContentBean {

	private String borrowId;
	private String borrowCode;
	private String title;
	/**
	 * Kept as a String like the other amounts, so "1000" and "1000.00" are different values here,
	 * and no rounding or range check is done.
	 */
	private String borrowAmount;
	private String borrowRate;
    private String borrowPeriod;
    private String borrowType;
    private String borrowTypeImg;
    private String bidComRate;
   //可投
    private String bidAmount;
    //总金额
    private String needAmount;
    /**
     * A time held as text in whatever format the setter receives; nothing here parses or orders
     * it.
     */
    private String borrowEndTime;
    private String zcType;
    private String shortName;
    private String riskRating;
    private String riskRatingImg;
    private String status;
    /**
     * Set independently of status, so nothing here keeps the description in step with the status
     * value.
     */
    private String productStatusDes;
    private String detailUrl;
    /**
     * Starts null rather than empty, so a reader must null-check before iterating.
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
	/**
	 * Returns the stored list itself, not a copy, so adding to the result changes this bean. The
	 * same holds for the list handed to setTagList.
	 */
	public List<String> getTagList() {
		return tagList;
	}
	public void setTagList(List<String> tagList) {
		this.tagList = tagList;
	}
    
}
