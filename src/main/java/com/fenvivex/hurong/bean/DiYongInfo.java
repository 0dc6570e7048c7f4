/*
 * Read-only coupon record covering identity, value, use conditions, dates, product limits and
 * state; there are no setters, so this class only exposes the fields.
 */
package com.fenvivex.hurong.bean;

/**
 * 抵用券。status: "1" 已使用，"2" 已过期；productType "0" 不限标的类型；vdef3 为最短使用期限（月）
 */
public class DiYongInfo {

    private int id;
    private String title;
    private String subName;
    private String amount;
    private String bidAmount;
    /**
     * startAmount and vdef3 are ints, so they can be compared as numbers directly, while amount
     * and bidAmount are strings and must be parsed first.
     */
    private int startAmount;
    private String conditions;
    private String endDate;
    private String createtime;
    private String productName;
    /**
     * productType is a string, so the "0" case from the class note has to be matched as text with
     * equals.
     */
    private String productType;
    /**
     * borrow_rate and borrow_period are raw strings, and nothing here converts their units or
     * checks their format.
     */
    private String borrow_rate;
    private String borrow_period;
    /**
     * status is a string code, so it must be tested with equals("1") or equals("2"); using ==
     * compares references and can fail.
     */
    private String status;
    private String ticketNumber;
    private int vdef3;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubName() {
        return subName;
    }

    public String getAmount() {
        return amount;
    }

    public String getBidAmount() {
        return bidAmount;
    }

    public int getStartAmount() {
        return startAmount;
    }

    public String getConditions() {
        return conditions;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getBorrow_rate() {
        return borrow_rate;
    }

    public String getBorrow_period() {
        return borrow_period;
    }

    public String getStatus() {
        return status;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public int getVdef3() {
        return vdef3;
    }
}
