/*
 * Read-only plan investment record with an int id plus the title, period count, annual rate,
 * amount, start and end times, match status text and match count. Everything except id is a
 * string, so numeric fields must be parsed before any calculation.
 */
package com.fenvivex.hurong.bean;

/**
 * 计划投资记录（Trade/PlanInvestRecord）
 */
public class PlanInfo {

    private int id;
    private String bTitle;
    private String qishu;
    private String annualRate;
    private String amount;
    private String createTime;
    private String endTime;
    /**
     * matchStatusDes is display text and matchCount is a string, so sorting or comparing by count
     * needs parsing first.
     */
    private String matchStatusDes;
    private String matchCount;

    public int getId() {
        return id;
    }

    public String getBTitle() {
        return bTitle;
    }

    public String getQishu() {
        return qishu;
    }

    public String getAnnualRate() {
        return annualRate;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMatchStatusDes() {
        return matchStatusDes;
    }

    public String getMatchCount() {
        return matchCount;
    }
}
