/*
 * Read-only frozen-funds entry with an item name, a freeze date and a frozen amount, all kept as
 * strings without parsing.
 */
package com.fenvivex.hurong.bean;

/**
 * 冻结明细（Trade/GetFrozendetail 的一条记录）
 */
public class GetFrozendetailInfo {

    private String itemName;
    private String djDate;
    private String djMoney;

    public String getItemName() {
        return itemName;
    }

    public String getDjDate() {
        return djDate;
    }

    public String getDjMoney() {
        return djMoney;
    }
}
