/*
 * Holds the detail of one purchase record: identifiers and names, a list of name/value rows for a
 * header block, and a list of repayment entries. The outer class and both nested classes implement
 * Serializable. Java serialization writes every object reachable through the lists along with the
 * parent, and an element type that did not implement it would make the write fail with
 * NotSerializableException. Example values such as "￥50000.00元" are preformatted text, so the rows
 * suit display rather than arithmetic.
 */
package com.fenvivex.hurong.bean;

import java.io.Serializable;
import java.util.List;

public class PlanRecordDetailInfo implements Serializable {


    /**
     * PlanID : 1(产品编号)(string)
     * ProductName : 新手标(产品名称) (string)
     * BuyId : 17(购买Id)(int)
     * Rate_description : 周周盈(利率描述)(string)
     * HeadList : (标题)
     * [{"name":"账户本金","value":"￥50000.00元"},{"name":"账户收益","value":"￥5000.00元"},{"name":"账户总收益","value":"￥55000.00元"}]
     * NewProductRepay : 提前回款
     * [{"RepayTime":"2017-10-17 10:37:55","Status":5,"StatusName":"提前回款","Amount":"50.00元;","AmountRemark":""}]
     */

    private String PlanID;
    private String ProductName;
    /**
     * An int while PlanID is a String; an unset BuyId reads 0.
     */
    private int BuyId;
    private String Rate_description;
    /**
     * Rows keep the order the list was given in. The example lists principal, earnings and total,
     * and nothing here computes the total from the other two.
     */
    private List<HeadListBean> HeadList;
    private List<NewProductRepayBean> NewProductRepay;

    public String getPlanID() {
        return PlanID;
    }

    public void setPlanID(String PlanID) {
        this.PlanID = PlanID;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String ProductName) {
        this.ProductName = ProductName;
    }

    public int getBuyId() {
        return BuyId;
    }

    public void setBuyId(int BuyId) {
        this.BuyId = BuyId;
    }

    public String getRate_description() {
        return Rate_description;
    }

    public void setRate_description(String Rate_description) {
        this.Rate_description = Rate_description;
    }

    public List<HeadListBean> getHeadList() {
        return HeadList;
    }

    public void setHeadList(List<HeadListBean> HeadList) {
        this.HeadList = HeadList;
    }

    public List<NewProductRepayBean> getNewProductRepay() {
        return NewProductRepay;
    }

    public void setNewProductRepay(List<NewProductRepayBean> NewProductRepay) {
        this.NewProductRepay = NewProductRepay;
    }

    /**
     * A generic label and value pair, so any number of header rows can be carried without adding
     * fields.
     */
    public static class HeadListBean implements Serializable {
        /**
         * name : 账户本金
         * value : ￥50000.00元
         */

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class NewProductRepayBean implements Serializable{
        /**
         * RepayTime : 2017-10-17 10:37:55
         * Status : 5
         * StatusName : 提前回款
         * Amount : 50.00元;
         * AmountRemark :
         */

        private String RepayTime;
        /**
         * An int code. The example pairs 5 with the StatusName text, which is stored separately
         * and not derived from Status.
         */
        private int Status;
        private String StatusName;
        /**
         * The example value "50.00元;" has a currency suffix and a trailing semicolon, so both must
         * be stripped before it can be parsed as a number.
         */
        private String Amount;
        private String AmountRemark;

        public String getRepayTime() {
            return RepayTime;
        }

        public void setRepayTime(String RepayTime) {
            this.RepayTime = RepayTime;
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

        /**
         * Assigns without this., relying on the parameter's lower-case first letter to differ from
         * the field; setAmount and setAmountRemark follow the same pattern.
         */
        public void setStatusName(String statusName) {
            StatusName = statusName;
        }

        public String getAmount() {
            return Amount;
        }

        public void setAmount(String amount) {
            Amount = amount;
        }

        public String getAmountRemark() {
            return AmountRemark;
        }

        public void setAmountRemark(String amountRemark) {
            AmountRemark = amountRemark;
        }
    }
}
