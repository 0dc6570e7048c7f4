/*
 * Plain data holder with one getter and setter per field and no logic: bid is an int, while the
 * add, sale, bid and fee amounts, the present amount, the remark and the contract name and link
 * are kept as the Strings they were set to. Unlike ZRListInfo, it does not implement Serializable.
 */
package com.fenvivex.hurong.bean;

public class ZRSealInfo {

    /**
     * bid is an int here but a String in ZRListInfo, so moving a value between the two needs an
     * explicit conversion.
     */
    private int bid;
    /**
     * Limits such as minAddAmount and maxAddAmount are stored independently as text; nothing here
     * parses them or checks that the minimum does not exceed the maximum.
     */
    private String maxAddAmount;
    private String minAddAmount;
    private String maxSaleAmount;
    private String minBidAmount;
    private String addedBidAmount;
    private String feeAmount;
    private String amountPresent;//当前最新价格
    private String remark;
    private String contractName;//协议名
    private String contractURL;//协议链接url


    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getMaxAddAmount() {
        return maxAddAmount;
    }

    public void setMaxAddAmount(String maxAddAmount) {
        this.maxAddAmount = maxAddAmount;
    }

    public String getMinAddAmount() {
        return minAddAmount;
    }

    public void setMinAddAmount(String minAddAmount) {
        this.minAddAmount = minAddAmount;
    }

    public String getMaxSaleAmount() {
        return maxSaleAmount;
    }

    public void setMaxSaleAmount(String maxSaleAmount) {
        this.maxSaleAmount = maxSaleAmount;
    }

    public String getMinBidAmount() {
        return minBidAmount;
    }

    public void setMinBidAmount(String minBidAmount) {
        this.minBidAmount = minBidAmount;
    }

    public String getAddedBidAmount() {
        return addedBidAmount;
    }

    public void setAddedBidAmount(String addedBidAmount) {
        this.addedBidAmount = addedBidAmount;
    }

    public String getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public String getAmountPresent() {
        return amountPresent;
    }

    public void setAmountPresent(String amountPresent) {
        this.amountPresent = amountPresent;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getContractURL() {
        return contractURL;
    }

    public void setContractURL(String contractURL) {
        this.contractURL = contractURL;
    }
}
