/*
 * Holds one purchase record and the list of match records under it. The outer class keeps ids,
 * amounts, status, rate and dates as text, leaves updateDate, buyurl and four vdef values as
 * untyped Object, and stores MatchRecord as a list of the nested MatchRecordBean. Neither class
 * computes anything: setters store and getters return, so the list and its entries are shared with
 * whoever passed them in. The outer statusvalue is a String while the nested one is an Object, so
 * code reading both cannot treat them alike.
 */
package com.fenvivex.hurong.bean;

import java.util.List;

public class SXMInfo {

	private String buyID;
	private String userID;
	/**
	 * amount, matchedAmount and exitAmount are independent strings, and nothing here checks that
	 * matched plus exited stays within amount. For example, "100", "60" and "50" are all accepted.
	 */
	private String amount;
	private String matchedAmount;
	private String exitAmount;
	private String status;
	private String statusvalue;
	private String rankName;
	private String platform;
	/**
	 * Object while createDate is a String, so the two dates must be read differently; both start
	 * null.
	 */
	private Object updateDate;
	private String createDate;
	private String buytime;
	private Object buyurl;
	private String rate;
	/**
	 * A capitalised field whose accessors are getMatchRecord and setMatchRecord, so the bean
	 * property is matchRecord. It stays null, not empty, until set.
	 */
	private List<MatchRecordBean> MatchRecord;
	/**
	 * The four vdef fields accept any object, so callers must check the type before casting.
	 */
	private Object vdef1;
	private Object vdef2;
	private Object vdef3;
	private Object vdef4;

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public Object getBuyurl() {
		return buyurl;
	}

	public void setBuyurl(Object buyurl) {
		this.buyurl = buyurl;
	}

	public String getBuyID() {
		return buyID;
	}

	public void setBuyID(String buyID) {
		this.buyID = buyID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getMatchedAmount() {
		return matchedAmount;
	}

	public void setMatchedAmount(String matchedAmount) {
		this.matchedAmount = matchedAmount;
	}

	public String getExitAmount() {
		return exitAmount;
	}

	public void setExitAmount(String exitAmount) {
		this.exitAmount = exitAmount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusvalue() {
		return statusvalue;
	}

	public void setStatusvalue(String statusvalue) {
		this.statusvalue = statusvalue;
	}

	public String getRankName() {
		return rankName;
	}

	public void setRankName(String rankName) {
		this.rankName = rankName;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public Object getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Object updateDate) {
		this.updateDate = updateDate;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getBuytime() {
		return buytime;
	}

	public void setBuytime(String buytime) {
		this.buytime = buytime;
	}

	public Object getVdef1() {
		return vdef1;
	}

	public void setVdef1(Object vdef1) {
		this.vdef1 = vdef1;
	}

	public Object getVdef2() {
		return vdef2;
	}

	public void setVdef2(Object vdef2) {
		this.vdef2 = vdef2;
	}

	public Object getVdef3() {
		return vdef3;
	}

	public void setVdef3(Object vdef3) {
		this.vdef3 = vdef3;
	}

	public Object getVdef4() {
		return vdef4;
	}

	public void setVdef4(Object vdef4) {
		this.vdef4 = vdef4;
	}

	/**
	 * Returns the stored list itself, so changes made through it show up in this record.
	 */
	public List<MatchRecordBean> getMatchRecord() {
		return MatchRecord;
	}

	public void setMatchRecord(List<MatchRecordBean> MatchRecord) {
		this.MatchRecord = MatchRecord;
	}

	/**
	 * Static, so match records can be created and listed without an enclosing SXMInfo instance.
	 */
	public static class MatchRecordBean {
		private String Title;
		/**
		 * Rate and amount are text here too. borrow_id and bidID are separate strings, and nothing
		 * here keeps a link between them.
		 */
		private String borrow_rate;
		private String status;
		private String matchingAmount;
		private String borrow_id;
		/**
		 * Typed as Object, unlike the outer class's String statusvalue, so a reader must check its
		 * type.
		 */
		private Object statusvalue;
		private String matchurl;
		private String bidID;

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

		public String getBidID() {
			return bidID;
		}

		public void setBidID(String bidID) {
			this.bidID = bidID;
		}
	}
}
