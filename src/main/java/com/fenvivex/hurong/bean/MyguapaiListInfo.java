/*
 * Describes one row of a list of claim transfer listings, with plain getters and setters over each
 * field. Nearly every value, including identifiers, rates and money amounts, is a String stored as
 * given, so the caller parses before doing any arithmetic. Two identifiers sit side by side:
 * borrowId names the underlying loan, while transferBorrowId is the one the field notes say to
 * send when cancelling a transfer. The object does no checking and derives no value from any
 * other.
 */
package com.fenvivex.hurong.bean;

public class MyguapaiListInfo {


    /**
     * rownum : 1
     * borrowId : 268
     * Title : 债权233
     * borrowCode : HR20180117HRMX-C-150055
     * zcType : 2
     * borrow_rate : 10.00
     * borrow_period : 12
     * publishTime : 2017-01-01 00:00:00(发标时间)
     * riskRating : 0(风控等级 0:不显示风控等级 1：正常)
     * transferAddAmount : 0.00(转让溢价)
     * amount : 1000.00(转让金额)
     * bidAmount : 0.00(已投本金)
     * surplusAmount : 1000.00(剩余转让金额)
     * bidTotalAmount : 50.23(已投本金+利息)
     * bidComRate : 0.00(成交溢价/损)
     * transferStatus : 1(转让状态 1:转让中 2:已转让 3:取消转让)
     * transferStatusDes : 转让中(转让状态描述)
     * transferBorrowId : 43 (转让的id, 撤销传这个id )(string)
     * transferTitle : 东风(Title)
     */

    private int rownum;
    private String borrowId;
    private String Title;
    private String borrowCode;
    private String zcType;
    private String borrow_rate;
    private String borrow_period;
    private String publishTime;
    /**
     * Typed Object although the example shows 0 or 1, so its setter accepts any type. Compare it
     * through String.valueOf, or cast after an instanceof check, and handle null.
     */
    private Object riskRating;
    /**
     * In the example row, amount 1000.00 with bidAmount 0.00 leaves surplusAmount 1000.00. Nothing
     * here keeps surplusAmount equal to amount minus bidAmount, because each value is set
     * separately.
     */
    private String transferAddAmount;
    private String amount;
    private String bidAmount;
    private String surplusAmount;
    private String bidTotalAmount;
    /**
     * The field starts with a capital B while the documented key is bidComRate; the accessor names
     * getBidComRate and setBidComRate are the same either way.
     */
    private String BidComRate;
    /**
     * A String code, so compare "1", "2" or "3" as text. transferStatusDes holds the matching
     * display text and is set on its own, not derived from this code.
     */
    private String transferStatus;
    private String transferStatusDes;
    /**
     * Differs from borrowId: the example gives 43 here against 268 for borrowId, and the note says
     * cancellation takes this id, so the two must not be swapped.
     */
    private String transferBorrowId;
    private String transferTitle;
    /**
     * This field and the three below do not appear in the documented example, so their format is
     * not described here; they are stored and returned as plain strings.
     */
    private String borrowEndTime;
    private String AllsurplusAmount;


    private String bid;
    private String bidAllAmount;


    /**
     * The only int among the row fields, so a row whose number was never set reads 0, while the
     * example numbering starts at 1.
     */
    public int getRownum() {
        return rownum;
    }

    public void setRownum(int rownum) {
        this.rownum = rownum;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getBidAllAmount() {
        return bidAllAmount;
    }

    public void setBidAllAmount(String bidAllAmount) {
        this.bidAllAmount = bidAllAmount;
    }

    public String getBorrowId() {
        return borrowId;
    }

    public void setBorrowId(String borrowId) {
        this.borrowId = borrowId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getTransferBorrowId() {
        return transferBorrowId;
    }

    public void setTransferBorrowId(String transferBorrowId) {
        this.transferBorrowId = transferBorrowId;
    }

    public String getTransferTitle() {
        return transferTitle;
    }

    public void setTransferTitle(String transferTitle) {
        this.transferTitle = transferTitle;
    }

    public String getBorrowCode() {
        return borrowCode;
    }

    public void setBorrowCode(String borrowCode) {
        this.borrowCode = borrowCode;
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

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getBorrowEndTime() {
        return borrowEndTime;
    }

    public void setBorrowEndTime(String borrowEndTime) {
        this.borrowEndTime = borrowEndTime;
    }

    public Object getRiskRating() {
        return riskRating;
    }

    public void setRiskRating(Object riskRating) {
        this.riskRating = riskRating;
    }

    public String getTransferAddAmount() {
        return transferAddAmount;
    }

    public void setTransferAddAmount(String transferAddAmount) {
        this.transferAddAmount = transferAddAmount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBidAmount() {
        return bidAmount;
    }

    public void setBidAmount(String bidAmount) {
        this.bidAmount = bidAmount;
    }

    public String getSurplusAmount() {
        return surplusAmount;
    }

    public void setSurplusAmount(String surplusAmount) {
        this.surplusAmount = surplusAmount;
    }

    public String getBidTotalAmount() {
        return bidTotalAmount;
    }

    public void setBidTotalAmount(String bidTotalAmount) {
        this.bidTotalAmount = bidTotalAmount;
    }

    public String getBidComRate() {
        return BidComRate;
    }

    public void setBidComRate(String BidComRate) {
        this.BidComRate = BidComRate;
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

    public String getAllsurplusAmount() {
        return AllsurplusAmount;
    }

    public void setAllsurplusAmount(String AllsurplusAmount) {
        this.AllsurplusAmount = AllsurplusAmount;
    }
}
