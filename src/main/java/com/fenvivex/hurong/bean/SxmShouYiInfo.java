/*
 * Holds two int ids and five text values through get/set pairs with no logic. Amounts, dates and
 * the rate stay Strings exactly as set, and unset ones read as null.
 */
package com.fenvivex.hurong.bean;

public class SxmShouYiInfo {

    /**
     * Id and UserId are ints, so both read 0 until set.
     */
    private int Id;
    private int UserId;
    private String PlatAmount;
    private String EarningsAmount;
    private String CreateDate;
    /**
     * Unlike the other fields, this one starts lowercase; getPeriodDate and setPeriodDate still
     * read and write it directly.
     */
    private String periodDate;
    private String EarningsRate;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getEarningsAmount() {
        return EarningsAmount;
    }

    public void setEarningsAmount(String EarningsAmount) {
        this.EarningsAmount = EarningsAmount;
    }

    public String getPlatAmount() {
        return this.PlatAmount;
    }

    public void setPlatAmount(String platAmount) {
        this.PlatAmount = platAmount;
    }

    public String getPeriodDate() {
        return this.periodDate;
    }

    public void setPeriodDate(String periodDate) {
        this.periodDate = periodDate;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public String getEarningsRate() {
        return EarningsRate;
    }

    public void setEarningsRate(String earningsRate) {
        EarningsRate = earningsRate;
    }
}
