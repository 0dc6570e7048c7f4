package com.fenvivex.hurong.bean;

/**
 * 收益明细（Trade/TradeRecord 的一条记录）
 */
public class EarningsInfo {

    private String moneyType;
    private String createTime;
    private String amount;

    public String getMoneyType() {
        return moneyType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAmount() {
        return amount;
    }
}
