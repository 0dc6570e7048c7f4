/*
 * Holds one row of a user's product list as twenty-three text fields read and written through
 * plain accessors, with no parsing, validation or derived values. Field names mix camelCase,
 * underscores and capitals, and accessor names follow each field's spelling. As a result,
 * BorrowCode yields the property borrowCode while TZing_count keeps the name TZing_count. Numbers
 * such as rownum, transferCount and the rates are strings, so sorting rows by rownum compares text
 * and puts "10" before "9".
 */
package com.fenvivex.hurong.bean;

public class UserDealProductListInfo {
	/**
	 * Text like every other field; nothing here assigns or renumbers it.
	 */
	private String rownum;
	private String title;
	/**
	 * bid and borrowId are separate strings, and no accessor links one to the other.
	 */
	private String bid;
	private String bidAmount;//投资金额
	private String bidTime;
	private String borrowId;
	
	private String completeDate;
	private String borrowEndTime;
	private String loanDate;
	private String BorrowCode;
	private String zcType;
	private String borrow_rate;
	private String borrow_period;
	private String riskRating;
	/**
	 * bidAmounted, surplusAmount and bidAmount are stored independently, so no sum between them is
	 * checked here.
	 */
	private String bidAmounted;
	private String surplusAmount;
	private String transferCount;
	private String bukedongAmount;
	/**
	 * Starts with two capitals, so its bean property name stays TZing_count rather than being
	 * lowercased.
	 */
	private String TZing_count;
	private String borrowTypeImg;
	private String riskRatingImg;
	
	//------------------------------ 我要转让经过
	private String transferStatus;
	private String transferStatusDes;
	//------------------------------ 我要转让经过

	public String getRownum() {
		return rownum;
	}

	public void setRownum(String rownum) {
		this.rownum = rownum;
	}
	
	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getBidAmount() {
		return bidAmount;
	}

	public void setBidAmount(String bidAmount) {
		this.bidAmount = bidAmount;
	}

	public String getBidTime() {
		return bidTime;
	}

	public void setBidTime(String bidTime) {
		this.bidTime = bidTime;
	}

	public String getBorrowId() {
		return borrowId;
	}

	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCompleteDate() {
		return completeDate;
	}

	public void setCompleteDate(String completeDate) {
		this.completeDate = completeDate;
	}
	

	public String getBorrowEndTime() {
		return borrowEndTime;
	}

	public void setBorrowEndTime(String borrowEndTime) {
		this.borrowEndTime = borrowEndTime;
	}

	public String getLoanDate() {
		return loanDate;
	}

	public void setLoanDate(String loanDate) {
		this.loanDate = loanDate;
	}

	public String getBorrowCode() {
		return BorrowCode;
	}

	public void setBorrowCode(String BorrowCode) {
		this.BorrowCode = BorrowCode;
	}

	public String getZcType() {
		return zcType;
	}

	public void setZcType(String zcType) {
		this.zcType = zcType;
	}
	
	public String getBorrow_rate() {
		return borrow_rate;
	}

	public void setBorrow_rate(String borrow_rate) {
		this.borrow_rate = borrow_rate;
	}

	public String getBorrow_period() {
		return borrow_period;
	}

	public void setBorrow_period(String borrow_period) {
		this.borrow_period = borrow_period;
	}

	public String getRiskRating() {
		return riskRating;
	}

	public void setRiskRating(String riskRating) {
		this.riskRating = riskRating;
	}

	public String getBidAmounted() {
		return bidAmounted;
	}

	public void setBidAmounted(String bidAmounted) {
		this.bidAmounted = bidAmounted;
	}

	public String getSurplusAmount() {
		return surplusAmount;
	}

	public void setSurplusAmount(String surplusAmount) {
		this.surplusAmount = surplusAmount;
	}

	public String getTransferCount() {
		return transferCount;
	}

	public void setTransferCount(String transferCount) {
		this.transferCount = transferCount;
	}

	public String getBukedongAmount() {
		return bukedongAmount;
	}

	public void setBukedongAmount(String bukedongAmount) {
		this.bukedongAmount = bukedongAmount;
	}

	public String getTZing_count() {
		return TZing_count;
	}

	public void setTZing_count(String TZing_count) {
		this.TZing_count = TZing_count;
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

	public String getTransferStatus() {
		return transferStatus;
	}

	public void setTransferStatus(String transferStatus) {
		this.transferStatus = transferStatus;
	}

	public String getTransferStatusDes() {
		return transferStatusDes;
	}

	public void setTransferStatusDes(String transferStatusDes) {
		this.transferStatusDes = transferStatusDes;
	}

}
