/*
 * Carries one investment record with an int bidId and every other value, including amount, rate
 * and the two transfer amounts, as text. Accessors only store and return. An unset bidId reads 0
 * and unset text fields read null.
 */
package com.fenvivex.hurong.bean;

public class InvestRecordInfo {

	/**
	 * A primitive int, so a caller cannot tell an unset bidId from one explicitly set to 0.
	 */
	private int bidId;
	private String title;
	private String borrowPeriod;
	private String createTime;
	/**
	 * Nothing here relates amount to transferIngAmount or transferBidAmount, so any sum or bound
	 * between them is up to the caller.
	 */
	private String amount;
	/**
	 * productStatus and productStatusDes are set independently, so nothing keeps the description
	 * in step with the status value.
	 */
	private String productStatus;
	private String productStatusDes;
	private String borrowRate;//预期年化
	private String transferIngAmount;//正在转让
	private String transferBidAmount;//转让完成
	private String endTime;

	public int getBidId() {
		return bidId;
	}

	public void setBidId(int bidId) {
		this.bidId = bidId;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
	
	public String getBorrowPeriod() {
		return borrowPeriod;
	}

	public void setBorrowPeriod(String borrowPeriod) {
		this.borrowPeriod = borrowPeriod;
	}
	
	public String getTransferIngAmount() {
		return transferIngAmount;
	}

	public void setTransferIngAmount(String transferIngAmount) {
		this.transferIngAmount = transferIngAmount;
	}

	public String getTransferBidAmount() {
		return transferBidAmount;
	}

	public void setTransferBidAmount(String transferBidAmount) {
		this.transferBidAmount = transferBidAmount;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getBorrowRate() {
		return borrowRate;
	}

	public void setBorrowRate(String borrowRate) {
		this.borrowRate = borrowRate;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getProductStatus() {
		return productStatus;
	}

	public void setProductStatus(String productStatus) {
		this.productStatus = productStatus;
	}

	public String getProductStatusDes() {
		return productStatusDes;
	}

	public void setProductStatusDes(String productStatusDes) {
		this.productStatusDes = productStatusDes;
	}
}
