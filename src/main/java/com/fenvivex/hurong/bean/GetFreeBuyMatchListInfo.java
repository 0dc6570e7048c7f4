/*
 * Holds one entry of a match list as a mutable value object of seven String fields and one Object
 * field, each exposed by a plain getter and setter with no checks.
 */
package com.fenvivex.hurong.bean;

public class GetFreeBuyMatchListInfo {

	private String Title;
	private String status;
	private String borrow_rate;
	private String matchingAmount;
	private String borrow_id;
	/**
	 * Stored apart from status and never kept in step with it, so a caller updating one must set
	 * the other itself.
	 */
	private String statusvalue;
	private String bidID;
	/**
	 * Object-typed, so readers must check what was stored before using it as a string.
	 */
	private Object matchurl;

	public String getTitle() {
		return Title;
	}
	public void setTitle(String Title) {
		this.Title = Title;
	}
	public String getBorrow_rate() {
		return borrow_rate;
	}
	public void setBorrow_rate(String borrow_rate) {
		this.borrow_rate = borrow_rate;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getMatchingAmount() {
		return matchingAmount;
	}
	public void setMatchingAmount(String matchingAmount) {
		this.matchingAmount = matchingAmount;
	}


	public String getBorrow_id() {
		return borrow_id;
	}
	public void setBorrow_id(String borrow_id) {
		this.borrow_id = borrow_id;
	}
	public String getStatusvalue() {
		return statusvalue;
	}
	public void setStatusvalue(String statusvalue) {
		this.statusvalue = statusvalue;
	}
	public Object getMatchurl() {
		return matchurl;
	}
	public void setMatchurl(Object matchurl) {
		this.matchurl = matchurl;
	}
	public String getBidID() {
		return bidID;
	}
	public void setBidID(String bidID) {
		this.bidID = bidID;
	}
	
	
}
