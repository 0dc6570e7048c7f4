/*
 * Read-only available rate-boost coupon with an id, a rate, an action name, an end date, a range
 * value and a ticket number, all as strings.
 */
package com.fenvivex.hurong.bean;

/**
 * 可用加息券（旧版，Trade/GetAcailableRateBase）
 */
public class UseRateInfo {

    private String id;
    private String rate;
    private String actionName;
    private String endDate;
    /**
     * rangeValue is raw text; this class neither parses it nor defines its format.
     */
    private String rangeValue;
    private String ticketNumber;

    public String getId() {
        return id;
    }

    public String getRate() {
        return rate;
    }

    public String getActionName() {
        return actionName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getRangeValue() {
        return rangeValue;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }
}
