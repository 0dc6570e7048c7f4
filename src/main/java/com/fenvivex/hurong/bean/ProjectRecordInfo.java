/*
 * Holds one record's fields as a mutable bean with plain getters and setters and no checks. Unlike
 * ProjectDetailInfo, the identifiers, amount, period and CanTransfer are primitive ints, so unset
 * values read as 0 and amount cannot carry a fractional part, while the rate, times and status
 * fields stay text. It implements Serializable without declaring a serialVersionUID, so changing
 * its fields breaks the reading of previously serialized instances.
 */
package com.fenvivex.hurong.bean;

import java.io.Serializable;

public class ProjectRecordInfo implements Serializable{

    private int ID;
    private int borrowID;
    /**
     * Only whole values fit here. Anything above Integer.MAX_VALUE (2147483647) cannot be stored,
     * and a fractional amount must already have been rounded or truncated before setAmount is
     * called.
     */
    private int amount;
    private String createTime;
    private String borrowRate;
    private String title;
    private int borrowPeriod;
    private String endTime;
    /**
     * An int rather than a boolean, so its meaning depends on the integer values the setter
     * receives. 0 is also what an instance returns when the field was never set.
     */
    private int CanTransfer;
    /**
     * statusStr and transferStatus are set independently, and nothing here keeps them consistent
     * with each other or with CanTransfer.
     */
    private String statusStr;
    private String transferStatus;
    private String transferRedirectUrl;
    private String transferImg;
    private String transferTitle;
    private String transferContent;
    private String repay;
    private String noTransferReason;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getBorrowID() {
        return borrowID;
    }

    public void setBorrowID(int borrowID) {
        this.borrowID = borrowID;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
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

    public int getBorrowPeriod() {
        return borrowPeriod;
    }

    public void setBorrowPeriod(int borrowPeriod) {
        this.borrowPeriod = borrowPeriod;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getCanTransfer() {
        return CanTransfer;
    }

    public void setCanTransfer(int CanTransfer) {
        this.CanTransfer = CanTransfer;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(String transferStatus) {
        this.transferStatus = transferStatus;
    }

    public String getTransferRedirectUrl() {
        return transferRedirectUrl;
    }

    public void setTransferRedirectUrl(String transferRedirectUrl) {
        this.transferRedirectUrl = transferRedirectUrl;
    }

    public String getTransferImg() {
        return transferImg;
    }

    public void setTransferImg(String transferImg) {
        this.transferImg = transferImg;
    }

    public String getTransferTitle() {
        return transferTitle;
    }

    public void setTransferTitle(String transferTitle) {
        this.transferTitle = transferTitle;
    }

    public String getTransferContent() {
        return transferContent;
    }

    public void setTransferContent(String transferContent) {
        this.transferContent = transferContent;
    }

    public String getRepay() {
        return repay;
    }

    public void setRepay(String repay) {
        this.repay = repay;
    }

    public String getNoTransferReason() {
        return noTransferReason;
    }

    public void setNoTransferReason(String noTransferReason) {
        this.noTransferReason = noTransferReason;
    }
}
