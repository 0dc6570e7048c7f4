/*
 * Holds one purchase amount as a raw string and exposes it read-only.
 */
package com.fenvivex.hurong.bean;

/**
 * 首页购买记录（气泡里显示的购买金额）
 */
public class BuyRecordInfo {

    private String buyamount;

    public String getBuyamount() {
        return buyamount;
    }
}
