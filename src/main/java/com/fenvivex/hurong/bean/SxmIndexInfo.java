/*
 * Holds one set of text values, an int status and a list of name/content entries, with plain
 * get/set pairs and no logic or checks. Values are stored and handed back as given. Numbers such
 * as DayRate stay Strings, so any parsing or formatting happens outside this class, and unset
 * String fields read as null.
 */
package com.fenvivex.hurong.bean;

import java.util.List;

public class SxmIndexInfo {

    private String DayRate;
    private String SDayRate;
    private String minAmount;
    private String TenThousandProfit;
    /**
     * Defaults to 0 until setStatus is called, so an unset status cannot be told apart from a
     * stored 0.
     */
    private int Status;
    private String StatusName;
    private String MinBuyAmountDes;
    private String ShowName;
    /**
     * getFootList returns this same list object rather than a copy, so a caller that adds to it
     * changes the bean; it is null until set.
     */
    private List<FootListBean> FootList;

    public String getDayRate() {
        return DayRate;
    }

    public void setDayRate(String DayRate) {
        this.DayRate = DayRate;
    }

    public String getSDayRate() {
        return SDayRate;
    }

    public void setSDayRate(String SDayRate) {
        this.SDayRate = SDayRate;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getTenThousandProfit() {
        return TenThousandProfit;
    }

    public void setTenThousandProfit(String TenThousandProfit) {
        this.TenThousandProfit = TenThousandProfit;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String StatusName) {
        this.StatusName = StatusName;
    }

    public List<FootListBean> getFootList() {
        return FootList;
    }

    public void setFootList(List<FootListBean> FootList) {
        this.FootList = FootList;
    }

    public String getMinBuyAmountDes() {
        return MinBuyAmountDes;
    }

    public void setMinBuyAmountDes(String MinBuyAmountDes) {
        this.MinBuyAmountDes = MinBuyAmountDes;
    }

    public String getShowName() {
        return ShowName;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare
     * assignment still writes the field.
     */
    public void setShowName(String showName) {
        ShowName = showName;
    }

    /**
     * Static, so entries can be built without an SxmIndexInfo instance; each holds one Name and
     * one Content string.
     */
    public static class FootListBean {

        private String Name;
        private String Content;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }
    }
}
