/*
 * Read-only recommended plan product with an int Id plus a name, a header image, a rate, a period,
 * a minimum buy and a needed amount, all as strings.
 */
package com.fenvivex.hurong.bean;

/**
 * 首页推荐的计划产品
 */
public class IndexProInfo {

    private int Id;
    private String ProductName;
    private String HeadImage;
    private String AnnualRate;
    private String ProductPreiod;
    private String BuyMinMoney;
    /**
     * The rate and amounts are strings, so any arithmetic or comparison needs the caller to parse
     * them first.
     */
    private String NeedAmount;

    public int getId() {
        return Id;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public String getAnnualRate() {
        return AnnualRate;
    }

    public String getProductPreiod() {
        return ProductPreiod;
    }

    public String getBuyMinMoney() {
        return BuyMinMoney;
    }

    public String getNeedAmount() {
        return NeedAmount;
    }
}
