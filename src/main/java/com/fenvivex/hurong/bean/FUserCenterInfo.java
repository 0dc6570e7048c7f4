/*
 * Carries figures and profile details for a user as plain fields, with no validation or derived
 * values. Amounts and the message count are text, while the bank card status is an int.
 */
package com.fenvivex.hurong.bean;

/**
 * Unlike the list entry bean, this class does not implement Serializable, so it cannot go through
 * Java serialization as is.
 */
public class FUserCenterInfo {

    private String assetAmount;
    private String profitAmount;
    private String usableAmount;
    private String messageCount;
    private String faceUrl;
    private String isShow;
    /**
     * The field NickName is capitalized while the accessors give the bean property nickName, so
     * field-based and accessor-based mappers use different names.
     */
    private String NickName;
    private String powerImageUrl;
    /**
     * This field is a primitive int, so an instance that never had it set reports 0 rather than
     * null.
     */
    private int bankCardStatus;

    public String getAssetAmount() {
        return assetAmount;
    }

    public void setAssetAmount(String assetAmount) {
        this.assetAmount = assetAmount;
    }

    public String getProfitAmount() {
        return profitAmount;
    }

    public void setProfitAmount(String profitAmount) {
        this.profitAmount = profitAmount;
    }

    public String getUsableAmount() {
        return usableAmount;
    }

    public void setUsableAmount(String usableAmount) {
        this.usableAmount = usableAmount;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getPowerImageUrl() {
        return powerImageUrl;
    }

    public void setPowerImageUrl(String powerImageUrl) {
        this.powerImageUrl = powerImageUrl;
    }

    public int getBankCardStatus() {
        return bankCardStatus;
    }

    public void setBankCardStatus(int bankCardStatus) {
        this.bankCardStatus = bankCardStatus;
    }
}
