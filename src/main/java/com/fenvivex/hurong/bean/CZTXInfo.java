/*
 * Read-only deposit or withdrawal record in which the status is an int code, while the amount and
 * creation time stay unparsed strings.
 */
package com.fenvivex.hurong.bean;

/**
 * 充值/提现记录。status: 0、3 进行中，1 成功，2 失败
 */
public class CZTXInfo {

    private int status;
    private String inOutAmount;
    private String createTime;

    public int getStatus() {
        return status;
    }

    public String getInOutAmount() {
        return inOutAmount;
    }

    public String getCreateTime() {
        return createTime;
    }
}
