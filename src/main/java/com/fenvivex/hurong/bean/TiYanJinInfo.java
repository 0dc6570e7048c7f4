/*
 * Holds fourteen text values with a get/set pair each and no logic between them. All of them,
 * including amounts, a rate, day counts, dates and a URL, are kept as Strings, so nothing here
 * checks ranges, parses numbers or relates one field to another. For instance, setting
 * experienceAmount and experienceRate does not update experienceInterest or hasProfitAmount. Each
 * field reads null until set.
 */
package com.fenvivex.hurong.bean;

public class TiYanJinInfo {

    /**
     * status is a String here, unlike the int Status in SxmIndexInfo, so any comparison of it must
     * be done as text.
     */
    private String status;
    private String experienceAmount;
    private String experienceRate;
    private String experienceDay;
    private String experienceInterest;
    private String hasProfitAmount;
    private String useValidateDays;
    /**
     * useValidateDays and frozenValidateDays are separate values; setting one leaves the other as
     * it was.
     */
    private String frozenValidateDays;
    private String useDate;
    /**
     * useDate and endDate are plain Strings, so no date format or order between them is checked.
     */
    private String endDate;
    private String rechargeMoney;
    private String invertAmount;
    private String regularContent;
    /**
     * Stored as given, with no check that the text is a well-formed URL.
     */
    private String detailUrl;

    public String getExperienceAmount() {
        return experienceAmount;
    }

    public void setExperienceAmount(String experienceAmount) {
        this.experienceAmount = experienceAmount;
    }

    public String getExperienceRate() {
        return experienceRate;
    }

    public void setExperienceRate(String experienceRate) {
        this.experienceRate = experienceRate;
    }

    public String getExperienceDay() {
        return experienceDay;
    }

    public void setExperienceDay(String experienceDay) {
        this.experienceDay = experienceDay;
    }

    public String getUseValidateDays() {
        return useValidateDays;
    }

    public void setUseValidateDays(String useValidateDays) {
        this.useValidateDays = useValidateDays;
    }

    public String getFrozenValidateDays() {
        return frozenValidateDays;
    }

    public void setFrozenValidateDays(String frozenValidateDays) {
        this.frozenValidateDays = frozenValidateDays;
    }

    public String getUseDate() {
        return useDate;
    }

    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHasProfitAmount() {
        return hasProfitAmount;
    }

    public void setHasProfitAmount(String hasProfitAmount) {
        this.hasProfitAmount = hasProfitAmount;
    }

    public String getExperienceInterest() {
        return experienceInterest;
    }

    public void setExperienceInterest(String experienceInterest) {
        this.experienceInterest = experienceInterest;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public String getInvertAmount() {
        return invertAmount;
    }

    public void setInvertAmount(String invertAmount) {
        this.invertAmount = invertAmount;
    }

    public String getRegularContent() {
        return regularContent;
    }

    public void setRegularContent(String regularContent) {
        this.regularContent = regularContent;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
