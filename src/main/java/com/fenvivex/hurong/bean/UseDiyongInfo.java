/*
 * Read-only available coupon; unlike DiYongInfo, every field here, including id and startAmount,
 * is a string.
 */
package com.fenvivex.hurong.bean;

/**
 * 可用抵用券（旧版，Trade/GetAvailablePreferential）
 */
public class UseDiyongInfo {

    private String id;
    private String amount;
    /**
     * startAmount must be parsed before comparing it with a purchase amount, and text that is not
     * a number makes parsing throw NumberFormatException.
     */
    private String startAmount;
    private String title;
    private String endDate;
    private String ticketNumber;
    private String productType;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getStartAmount() {
        return startAmount;
    }

    public String getTitle() {
        return title;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public String getProductType() {
        return productType;
    }
}
