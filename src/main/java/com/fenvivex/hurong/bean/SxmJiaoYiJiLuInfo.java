/*
 * Carries four text values, RecordName, PeriodDate, Amount and RecordType, with get/set pairs that
 * store and return them unchanged. Amount stays a String, so nothing here checks or parses it, and
 * each field is null until set.
 */
package com.fenvivex.hurong.bean;

public class SxmJiaoYiJiLuInfo {

    private String RecordName;
    private String PeriodDate;
    private String Amount;
    private String RecordType;

    public String getRecordName() {
        return RecordName;
    }

    public void setRecordName(String RecordName) {
        this.RecordName = RecordName;
    }

    public String getPeriodDate() {
        return PeriodDate;
    }

    public void setPeriodDate(String PeriodDate) {
        this.PeriodDate = PeriodDate;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getRecordType() {
        return RecordType;
    }

    public void setRecordType(String recordType) {
        RecordType = recordType;
    }
}
