/*
 * Plain data holder for one list entry: each private field is read and written only through its
 * matching getter and setter, with no validation, defaults or derived values, and the nested
 * TagListBean carries the text and colours of each entry in tagList. Every field whose name refers
 * to an amount, rate, period or time is a String, so any parsing or formatting is left to the code
 * that reads it. Unset int fields read as 0, and unset String and list fields read as null.
 */
package com.fenvivex.hurong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization covers every field here, including tagList, which only succeeds if the
 * concrete List and its TagListBean elements are serializable. Since no serialVersionUID is
 * declared, the runtime computes one from the class shape, so adding or renaming a field stops
 * instances serialized before the change from being read back.
 */
public class ZRListInfo implements Serializable{

       /**
        * rownum, borrowId and status are primitives, so an instance that was never given them
        * reports 0 rather than null, and that 0 cannot be told apart from a real value of 0.
        */
       private int rownum;
       private int borrowId;
       private String transferTitle;
       /**
        * borrow_type and borrowType further down are separate fields with their own accessors;
        * setting one leaves the other unchanged, so a reader of one must be fed through that same
        * setter.
        */
       private String borrow_type;
       /**
        * BorrowCode and CreateTime, like BidAmount, BidComRate, TransferExtraMoney, OrginBorrowId
        * and OborrowPeriod below, start with a capital letter while their accessors use getX/setX
        * naming, so the JavaBeans property name (for example borrowCode) differs from the field
        * name; anything that matches keys against field names rather than accessors sees the
        * capitalised form.
        */
       private String BorrowCode;
       private String CreateTime;
       private int status;
       private String borrow_end_time;
       private String maxrepay_time;
       private String vdef2;
       private String bid;
       private String title;
       private String borrowType;
       private String borrowTypeImg;
       private String riskRatingImg;
       private String borrowURL;
       private String diyaShortName;
       private String borrowProductType;
       private String activityImage;
       private String detailURL;
       private String diyaRemark;
       private String transferStatusDes;
       private List<TagListBean> tagList;
       /**
        * borrow_amount, BidAmount, amount, transferPrice, amountPresent and allRepayAmount are
        * independent Strings; none is computed from another here, so keeping them consistent is up
        * to whoever sets them.
        */
       private String borrow_amount;
       private String BidAmount;
       private String amount;
       private String BidComRate;
       private String borrowPeriod;
       private String addedBidAmount;
       private String minBidAmount;
       private String riskRating;
       private String TransferExtraMoney;
       private String nowTransferAddMoney;
       private String OrginBorrowId;
       private String OborrowPeriod;
       private String transferPrice;
       private String borrowRate;
       private String holdingDays;
       private String amountPresent;
       private String allRepayAmount;


    public int getRownum() {
        return rownum;
    }

    public void setRownum(int rownum) {
        this.rownum = rownum;
    }

    public int getBorrowId() {
        return borrowId;
    }

    public void setBorrowId(int borrowId) {
        this.borrowId = borrowId;
    }

    public String getTransferTitle() {
        return transferTitle;
    }

    public void setTransferTitle(String transferTitle) {
        this.transferTitle = transferTitle;
    }

    public String getBorrow_type() {
        return borrow_type;
    }

    public void setBorrow_type(String borrow_type) {
        this.borrow_type = borrow_type;
    }

    public String getBorrowCode() {
        return BorrowCode;
    }

    public void setBorrowCode(String borrowCode) {
        // The parameter differs from the field only in the case of its first letter, so no this.
        // is needed; renaming the parameter to match the field exactly would require adding it.
        BorrowCode = borrowCode;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBorrow_end_time() {
        return borrow_end_time;
    }

    public void setBorrow_end_time(String borrow_end_time) {
        this.borrow_end_time = borrow_end_time;
    }

    public String getMaxrepay_time() {
        return maxrepay_time;
    }

    public void setMaxrepay_time(String maxrepay_time) {
        this.maxrepay_time = maxrepay_time;
    }

    public String getVdef2() {
        return vdef2;
    }

    public void setVdef2(String vdef2) {
        this.vdef2 = vdef2;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getRiskRatingImg() {
        return riskRatingImg;
    }

    public void setRiskRatingImg(String riskRatingImg) {
        this.riskRatingImg = riskRatingImg;
    }

    public String getBorrowURL() {
        return borrowURL;
    }

    public void setBorrowURL(String borrowURL) {
        this.borrowURL = borrowURL;
    }

    public String getDiyaShortName() {
        return diyaShortName;
    }

    public void setDiyaShortName(String diyaShortName) {
        this.diyaShortName = diyaShortName;
    }

    public String getBorrowProductType() {
        return borrowProductType;
    }

    public void setBorrowProductType(String borrowProductType) {
        this.borrowProductType = borrowProductType;
    }

    public String getActivityImage() {
        return activityImage;
    }

    public void setActivityImage(String activityImage) {
        this.activityImage = activityImage;
    }

    public String getDetailURL() {
        return detailURL;
    }

    public void setDetailURL(String detailURL) {
        this.detailURL = detailURL;
    }

    public String getDiyaRemark() {
        return diyaRemark;
    }

    public void setDiyaRemark(String diyaRemark) {
        this.diyaRemark = diyaRemark;
    }

    public String getTransferStatusDes() {
        return transferStatusDes;
    }

    public void setTransferStatusDes(String transferStatusDes) {
        this.transferStatusDes = transferStatusDes;
    }

    public List<TagListBean> getTagList() {
        return tagList;
    }

    /**
     * The list is stored as given, not copied, so later changes to it, whether made by the caller
     * or through getTagList, show up in this object; null is accepted and simply stored.
     */
    public void setTagList(List<TagListBean> tagList) {
        this.tagList = tagList;
    }

    public String getBorrow_amount() {
        return borrow_amount;
    }

    public void setBorrow_amount(String borrow_amount) {
        this.borrow_amount = borrow_amount;
    }

    public String getBidAmount() {
        return BidAmount;
    }

    public void setBidAmount(String bidAmount) {
        BidAmount = bidAmount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBidComRate() {
        return BidComRate;
    }

    public void setBidComRate(String bidComRate) {
        BidComRate = bidComRate;
    }

    public String getBorrowPeriod() {
        return borrowPeriod;
    }

    public void setBorrowPeriod(String borrowPeriod) {
        this.borrowPeriod = borrowPeriod;
    }

    public String getAddedBidAmount() {
        return addedBidAmount;
    }

    public void setAddedBidAmount(String addedBidAmount) {
        this.addedBidAmount = addedBidAmount;
    }

    public String getMinBidAmount() {
        return minBidAmount;
    }

    public void setMinBidAmount(String minBidAmount) {
        this.minBidAmount = minBidAmount;
    }

    public String getRiskRating() {
        return riskRating;
    }

    public void setRiskRating(String riskRating) {
        this.riskRating = riskRating;
    }

    public String getTransferExtraMoney() {
        return TransferExtraMoney;
    }

    public void setTransferExtraMoney(String transferExtraMoney) {
        TransferExtraMoney = transferExtraMoney;
    }

    public String getNowTransferAddMoney() {
        return nowTransferAddMoney;
    }

    public void setNowTransferAddMoney(String nowTransferAddMoney) {
        this.nowTransferAddMoney = nowTransferAddMoney;
    }

    public String getOrginBorrowId() {
        return OrginBorrowId;
    }

    public void setOrginBorrowId(String orginBorrowId) {
        OrginBorrowId = orginBorrowId;
    }

    public String getOborrowPeriod() {
        return OborrowPeriod;
    }

    public void setOborrowPeriod(String oborrowPeriod) {
        OborrowPeriod = oborrowPeriod;
    }

    public String getTransferPrice() {
        return transferPrice;
    }

    public void setTransferPrice(String transferPrice) {
        this.transferPrice = transferPrice;
    }

    public String getBorrowRate() {
        return borrowRate;
    }

    public void setBorrowRate(String borrowRate) {
        this.borrowRate = borrowRate;
    }

    public String getHoldingDays() {
        return holdingDays;
    }

    public void setHoldingDays(String holdingDays) {
        this.holdingDays = holdingDays;
    }

    public String getAmountPresent() {
        return amountPresent;
    }

    public void setAmountPresent(String amountPresent) {
        this.amountPresent = amountPresent;
    }

    public String getAllRepayAmount() {
        return allRepayAmount;
    }

    public void setAllRepayAmount(String allRepayAmount) {
        this.allRepayAmount = allRepayAmount;
    }

    /**
     * Static nested, so it can be created and serialized without an outer ZRListInfo instance;
     * implementing Serializable lets tagList elements take part in Java serialization of the outer
     * object. Its fields are declared after the accessors, which Java allows.
     */
    public static class TagListBean implements Serializable
    {
        /**
         * Each parameter has exactly the field's name, so this. is what makes the assignment reach
         * the field; without it the parameter would be assigned to itself and the field would stay
         * null.
         */
        public void setBackColor(String BackColor) {
            this.BackColor = BackColor;
        }

        public void setText(String Text) {
            this.Text = Text;
        }

        public void setTextColor(String TextColor) {
            this.TextColor = TextColor;
        }

        public String getBackColor() {
            return BackColor;
        }

        public String getText() {
            return Text;
        }

        public String getTextColor() {
            return TextColor;
        }

        private String BackColor;
        private String Text;
        private String TextColor;

    }
}
