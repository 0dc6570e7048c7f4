/*
 * Holds one entry with an int bidId and text amount, rate, status description and title, read and
 * written through plain accessors with no checks.
 */
package com.fenvivex.hurong.bean;

public class Plan_PiPieInfo {

	/**
	 * Defaults to 0 until setBidId is called; the text fields default to null.
	 */
	private int bidId;
	private String amount;
	private String borrowRate;
	private String statusDes;
	private String title;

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

	public String getStatusDes() {
		return statusDes;
	}

	public void setStatusDes(String statusDes) {
		this.statusDes = statusDes;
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
	
}
