/*
 * Represents one row in a purchase history list, with plain accessors over each field and no logic
 * of its own. It is Serializable, and all its fields are int or String, so the whole object
 * serializes without extra handling.
 */
package com.fenvivex.hurong.bean;

import java.io.Serializable;

public class PlanRecordInfo implements Serializable {


    /**
     * Id : 1(购买Id)(int)
     * ProductName : 网1424(产品名称) (string)
     * Amount : 100(本金金额) (string)
     * BuyRate : 14.00(利率) (string)
     * PeriodMonths : 0(期限成立后显示天数，否则显示月) (string)
     * Status : 1(状态 0->1已申购生效（待generator过0->1）)(未生效（抽奖）)(int)
     * ShowName : 已申购生效(状态描述)(string)
     * IsNewProduct : 5(是否新产品5是 1申购记录 2赎回记录 3投资记录（质押） 4 投资记录（债权） 0非新产品)(int)
     * BuyTime : 2018-01-01 10:10:10(申购时间) (string)
     */

    private int Id;
    private String ProductName;
    private String Amount;
    private String BuyRate;
    /**
     * Per the note, the number counts days once the term has started and months before that. The
     * class stores no unit, so the same string can only be read correctly together with the
     * record's status.
     */
    private String PeriodMonths;
    private int Status;
    private String ShowName;
    /**
     * Despite the yes/no name, this is a multi-valued code with values 0 to 5 in the note, so test
     * exact values rather than non-zero.
     */
    private int IsNewProduct;
    private String BuyTime;
    /**
     * Not among the documented fields. It is stored as a plain string with no format check, and an
     * unset value stays null.
     */
    private String statusColor;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getBuyRate() {
        return BuyRate;
    }

    public void setBuyRate(String BuyRate) {
        this.BuyRate = BuyRate;
    }

    public String getPeriodMonths() {
        return PeriodMonths;
    }

    public void setPeriodMonths(String PeriodMonths) {
        this.PeriodMonths = PeriodMonths;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getShowName() {
        return ShowName;
    }

    public void setShowName(String ShowName) {
        this.ShowName = ShowName;
    }

    public int getIsNewProduct() {
        return IsNewProduct;
    }

    public void setIsNewProduct(int IsNewProduct) {
        this.IsNewProduct = IsNewProduct;
    }

    public String getBuyTime() {
        return BuyTime;
    }

    public void setBuyTime(String BuyTime) {
        this.BuyTime = BuyTime;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }
}
