/*
 * Holds the exit fields of one record as a plain mutable bean with getters and setters and no
 * checks. Every field is a String, so times and amounts need parsing by the caller. exitStatus and
 * exitStatusDes are set independently, so nothing here keeps the description matching the status.
 */
package com.fenvivex.hurong.bean;

public class RecordDetails {
    private String exitTime;//退出时间
    private String exitAmount;//退出金额
    private String earningsAmount;//收益金额
    private String exitStatus;
    private String exitStatusDes;

    public String getExitTime() {
        return exitTime;
    }

    public void setExitTime(String exitTime) {
        this.exitTime = exitTime;
    }

    public String getExitAmount() {
        return exitAmount;
    }

    public void setExitAmount(String exitAmount) {
        this.exitAmount = exitAmount;
    }

    public String getEarningsAmount() {
        return earningsAmount;
    }

    public void setEarningsAmount(String earningsAmount) {
        this.earningsAmount = earningsAmount;
    }

    public String getExitStatus() {
        return exitStatus;
    }

    public void setExitStatus(String exitStatus) {
        this.exitStatus = exitStatus;
    }

    public String getExitStatusDes() {
        return exitStatusDes;
    }

    public void setExitStatusDes(String exitStatusDes) {
        this.exitStatusDes = exitStatusDes;
    }
}
