/*
 * Holds one transfer listing as a mutable value object of thirty-three String fields, each with
 * its own getter and setter and no validation or derived values. Several fields carry overlapping
 * data, such as borrow_type and borrowType, BidAmount and amount, or borrowURL and detailURL, and
 * each is set on its own, so a caller that fills one must also fill its partner if readers expect
 * both.
 */
package com.fenvivex.hurong.bean;

public class GetTransferBorrowInfo {

	/**
	 * Text, so sorting rows by it compares characters: "10" comes before "2" unless the values are
	 * parsed.
	 */
	private String rownum;
	/**
	 * borrowId, OrginBorrowId and bid are three separate identifiers with no link kept between
	 * them by this class.
	 */
	private String borrowId;
	private String borrow_type;
	/**
	 * Fields whose names start with a capital, such as BorrowCode, BidAmount and CreateTime, are
	 * still reached through ordinary accessors like getBorrowCode, so the field name and the
	 * accessor suffix match letter for letter.
	 */
	private String BorrowCode;
	private String borrow_amount;
	/**
	 * BidAmount and amount are set independently and nothing keeps them equal, so with BidAmount
	 * "500" and amount never set, getAmount still returns null.
	 */
	private String BidAmount;//当前可投
	private String amount;//当前价格即当前可投金额
	private String BidComRate;
	private String borrowPeriod;//期限
	private String CreateTime;//发标时间
	/**
	 * borrow_end_time and maxrepay_time are separate date texts with no ordering check between
	 * them and no parsing.
	 */
	private String borrow_end_time;//标的到期日
	private String maxrepay_time;//债转到期日
	/**
	 * Not reconciled with the other amounts: with borrow_amount "10000" and addedBidAmount "4000",
	 * getBidAmount returns whatever was last set, not "6000".
	 */
	private String addedBidAmount;//已投
	/**
	 * Text with no comparison against any other amount, so enforcing a minimum is up to the caller
	 * after parsing.
	 */
	private String minBidAmount;//最低投金额
	private String vdef2;
	private String riskRating;//风险等级
	private String TransferExtraMoney;
	/**
	 * nowTransferAddMoney, TransferExtraMoney and transferPrice are separate values; updating one
	 * leaves the others as they were.
	 */
	private String nowTransferAddMoney;//债转总额（更新）
	private String bid;
	private String OrginBorrowId;
	private String title;
	private String transferTitle;
	private String borrowType;//类型
	private String transferPrice;//总额
	private String borrowRate;//利率
	/**
	 * Text, so arithmetic on it needs a parse such as Integer.parseInt, which throws
	 * NumberFormatException on null or non-digit input.
	 */
	private String holdingDays;//剩余持有天数
	private String amountPresent;//持有金额
	private String allRepayAmount;//预期收益
	private String borrowTypeImg;//类型大icon
	private String riskRatingImg;//风险等级大icon
	/**
	 * borrowURL and detailURL are two independent link fields, so setting one does not change the
	 * other.
	 */
	private String borrowURL;
	private String diyaShortName;//简称
	private String detailURL;

	public String getRownum() {
		return rownum;
	}
	public void setRownum(String rownum) {
		this.rownum = rownum;
	}
	public String getBorrowId() {
		return borrowId;
	}
	public void setBorrowId(String borrowId) {
		this.borrowId = borrowId;
	}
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
	public void setBorrowCode(String BorrowCode) {
		this.BorrowCode = BorrowCode;
	}
	public String getBorrow_amount() {
		return borrow_amount;
	}
	public void setBorrow_amount(String borrow_amount) {
		this.borrow_amount = borrow_amount;
	}
	public String getBidAmount() {
		return BidAmount;
	}
	public void setBidAmount(String BidAmount) {
		this.BidAmount = BidAmount;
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
	public void setBidComRate(String BidComRate) {
		this.BidComRate = BidComRate;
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
	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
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
	public void setTransferExtraMoney(String TransferExtraMoney) {
		this.TransferExtraMoney = TransferExtraMoney;
	}
	public String getNowTransferAddMoney() {
		return nowTransferAddMoney;
	}
	public void setNowTransferAddMoney(String nowTransferAddMoney) {
		this.nowTransferAddMoney = nowTransferAddMoney;
	}
	public String getBid() {
		return bid;
	}
	public void setBid(String bid) {
		this.bid = bid;
	}
	public String getOrginBorrowId() {
		return OrginBorrowId;
	}
	public void setOrginBorrowId(String OrginBorrowId) {
		this.OrginBorrowId = OrginBorrowId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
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
	public String getDetailURL() {
		return detailURL;
	}
	public void setDetailURL(String detailURL) {
		this.detailURL = detailURL;
	}
	
}
