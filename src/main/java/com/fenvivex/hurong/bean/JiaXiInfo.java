/*
 * Read-only rate-boost coupon record with identity, rate, value, use conditions, dates, product
 * limits and usage state; there are no setters, so values only come out through the getters.
 */
package com.fenvivex.hurong.bean;

/**
 * 加息券。usestatus: "1" 已使用，"2" 已过期；productValue 为空时不限标的类型
 */
public class JiaXiInfo {

    private int id;
    private String actionName;
    private String title;
    private String subName;
    private String rate;
    private String amount;
    /**
     * startAmount is an int and can be compared with a purchase amount directly, while rate and
     * amount stay strings.
     */
    private int startAmount;
    private String conditions;
    private String endDate;
    private String createtime;
    /**
     * productValue is a string, and the note's "empty means any product" case covers "" as well as
     * null only if the caller checks both.
     */
    private String productValue;
    private String borrow_rate;
    private String borrow_period;
    /**
     * borrow_minPeriod is an int, unlike borrow_period, so a minimum-term check can compare
     * numbers without parsing.
     */
    private int borrow_minPeriod;
    /**
     * usestatus is a string code, so test it with equals("1") or equals("2") rather than ==.
     */
    private String usestatus;
    private String ticketNumber;

    public int getId() {
        return id;
    }

    public String getActionName() {
        return actionName;
    }

    public String getTitle() {
        return title;
    }

    public String getSubName() {
        return subName;
    }

    public String getRate() {
        return rate;
    }

    public String getAmount() {
        return amount;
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

    public String getProductValue() {
        return productValue;
    }

    public String getBorrow_rate() {
        return borrow_rate;
    }

    public String getBorrow_period() {
        return borrow_period;
    }

    public int getBorrow_minPeriod() {
        return borrow_minPeriod;
    }

    public String getUsestatus() {
        return usestatus;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }
}
