/*
 * Holds one entry of a loan or product list as plain string fields plus a list of display tags,
 * with no logic beyond getters and setters. Amounts, rates, periods, times and counters are all
 * kept as text, so any arithmetic or comparison needs the caller to parse them and handle null or
 * non-numeric values. The class and its nested tag type both implement Serializable, so a whole
 * entry, tags included, can go through Java serialization.
 */
package com.fenvivex.hurong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes that value, and previously serialized instances then fail to
 * deserialize.
 */
public class FProListInfo implements Serializable {

    private String borrowId;
    private String borrowCode;
    private String title;
    /**
     * Numeric-looking fields such as this one are Strings, so an unset value is null, not zero,
     * and the text is kept exactly as supplied.
     */
    private String borrowAmount;
    private String borrow_product;
    private String borrowRate;
    private String borrowPeriod;
    private String borrowType;
    private String borrowTypeImg;
    private String bidComRate;
    private String bidAmount;
    private String borrowEndTime;
    private String zcType;
    private String shortName;
    private String riskRating;
    private String riskRatingImg;
    private String status;
    private String productStatusDes;
    /**
     * The countdown is held as text, so a caller driving a timer must parse it first.
     * Integer.parseInt or Long.parseLong throws NumberFormatException on null, empty or decimal
     * text.
     */
    private String downCountSeconds;
    private String needAmount;
    private String detailUrl;
    private String is_Activity;
    private String activityImg;

    private String diyaRemark;

    /**
     * Null until set. To serialize an entry, the concrete list instance must also be serializable,
     * for example an ArrayList, because the declared List type does not guarantee it.
     */
    private List<TagListBean> tagList;

    /**
     * Must stay Serializable, because a non-null tagList holding instances of a non-serializable
     * type would make serializing the outer entry throw NotSerializableException.
     */
    public static class TagListBean implements Serializable{
        /**
         * These capitalized field names differ from the bean property names derived from the
         * accessors: getBackColor gives backColor. A field-based mapper and an accessor-based one
         * therefore see different names, so rename fields and accessors together.
         */
        private String BackColor;
        private String TextColor;
        private String Text;

        public String getBackColor() {
            return BackColor;
        }

        public void setBackColor(String BackColor) {
            this.BackColor = BackColor;
        }

        public String getTextColor() {
            return TextColor;
        }

        public void setTextColor(String TextColor) {
            this.TextColor = TextColor;
        }

        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            this.Text = Text;
        }
    }

    public String getBorrowId() {
        return borrowId;
    }

    public void setBorrowId(String borrowId) {
        this.borrowId = borrowId;
    }

    public String getBorrowCode() {
        return borrowCode;
    }

    public void setBorrowCode(String borrowCode) {
        this.borrowCode = borrowCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBorrowAmount() {
        return borrowAmount;
    }

    public void setBorrowAmount(String borrowAmount) {
        this.borrowAmount = borrowAmount;
    }

    /**
     * The accessor names mirror the underscored field name, so the bean property here is
     * borrow_product. Renaming either side changes the property a name-based tool sees.
     */
    public String getBorrow_product() {
        return borrow_product;
    }

    public void setBorrow_product(String borrow_product) {
        this.borrow_product = borrow_product;
    }

    public String getBorrowRate() {
        return borrowRate;
    }

    public void setBorrowRate(String borrowRate) {
        this.borrowRate = borrowRate;
    }

    public String getBorrowPeriod() {
        return borrowPeriod;
    }

    public void setBorrowPeriod(String borrowPeriod) {
        this.borrowPeriod = borrowPeriod;
    }

    public String getBorrowType() {
        return borrowType;
    }

    public void setBorrowType(String borrowType) {
        this.borrowType = borrowType;
    }

    public String getBorrowTypeImg() {
        return borrowTypeImg;
    }

    public void setBorrowTypeImg(String borrowTypeImg) {
        this.borrowTypeImg = borrowTypeImg;
    }

    public String getBidComRate() {
        return bidComRate;
    }

    public void setBidComRate(String bidComRate) {
        this.bidComRate = bidComRate;
    }

    public String getBidAmount() {
        return bidAmount;
    }

    public void setBidAmount(String bidAmount) {
        this.bidAmount = bidAmount;
    }

    public String getBorrowEndTime() {
        return borrowEndTime;
    }

    public void setBorrowEndTime(String borrowEndTime) {
        this.borrowEndTime = borrowEndTime;
    }

    public String getZcType() {
        return zcType;
    }

    public void setZcType(String zcType) {
        this.zcType = zcType;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getRiskRating() {
        return riskRating;
    }

    public void setRiskRating(String riskRating) {
        this.riskRating = riskRating;
    }

    public String getRiskRatingImg() {
        return riskRatingImg;
    }

    public void setRiskRatingImg(String riskRatingImg) {
        this.riskRatingImg = riskRatingImg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProductStatusDes() {
        return productStatusDes;
    }

    public void setProductStatusDes(String productStatusDes) {
        this.productStatusDes = productStatusDes;
    }

    public String getDownCountSeconds() {
        return downCountSeconds;
    }

    public void setDownCountSeconds(String downCountSeconds) {
        this.downCountSeconds = downCountSeconds;
    }

    public String getNeedAmount() {
        return needAmount;
    }

    public void setNeedAmount(String needAmount) {
        this.needAmount = needAmount;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDiyaRemark() {
        return diyaRemark;
    }

    public void setDiyaRemark(String diyaRemark) {
        this.diyaRemark = diyaRemark;
    }

    public String getIs_Activity() {
        return is_Activity;
    }

    public void setIs_Activity(String is_Activity) {
        this.is_Activity = is_Activity;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public List<TagListBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagListBean> tagList) {
        this.tagList = tagList;
    }
}
