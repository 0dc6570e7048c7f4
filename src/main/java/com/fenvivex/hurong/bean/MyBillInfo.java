/*
 * Read-only bill line with a title, a money type, an in/out amount and a creation time, all kept
 * as unparsed strings.
 */
package com.fenvivex.hurong.bean;

/**
 * 账单（Trade/GetTradeRecord 的一条交易记录）
 */
public class MyBillInfo {

    private String title;
    private String moneyType;
    private String inOutAmount;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public String getInOutAmount() {
        return inOutAmount;
    }

    public String getCreateTime() {
        return createTime;
    }
}
