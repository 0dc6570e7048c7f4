/*
 * Carries the detail of one investment product. It holds an id and status code, display text, a
 * link, and amount rules and a rate as strings, plus three flags for which coupon types may be
 * applied. It implements Serializable and has only int, boolean and String fields, so Java
 * serialization can write an instance whole. The accessors read and write fields directly, without
 * checks.
 */
package com.fenvivex.hurong.bean;

import java.io.Serializable;

public class PlanDetailInfo implements Serializable {


    /**
     * Id : 1(产品Id)(int)
     * Status : 1(产品状态 1新手标 2 新手专享 3期限类（月盈） 4期限类（季盈） 5期限类（年盈） 6期限类（定期宝） 7期限类（商圈票据） 8 期限类 9 期限类（债权投资） 10实盈系（盈为安） 11实盈系（快盈） 12实盈系（年年盈）)(int)
     * StatusName : 新手标(产品状态描述) (string)
     * DetailUrl : (移动网站加入需要打开的Url)(string)
     * NeedAmount : 3000-49000后递增100的倍数(购买起点)(string)
     * AnnualRate : 14.123%(年利率)(string)
     * ProductPreiod : 0(购买起点)(string)
     * RecAmount : 2000(推荐预计年化金额，快盈系传，其余传0.00)(string)
     * CanRateTicket : true(是否允许您使用加息券)(bool)
     * CanVoucher : true(是否允许您使用红包抵用券)(bool)
     * CanScore : true(是否允许您使用现金券)(bool)
     * MinAmount : 5000.00(最小起投金额)(string)
     */

    private int Id;
    /**
     * One int covers all twelve documented product kinds. An unset value reads 0, which none of
     * them uses, so 0 shows the field was never filled.
     */
    private int Status;
    private String StatusName;
    private String DetailUrl;
    /**
     * Free text such as a range with a step rule, not a number; MinAmount holds the numeric
     * starting amount.
     */
    private String NeedAmount;
    private String AnnualRate;
    /**
     * Spelled as in the documented key. Renaming it also renames the accessors getProductPreiod
     * and setProductPreiod.
     */
    private String ProductPreiod;
    private String RecAmount;
    /**
     * These three flags are primitive booleans that default to false, so an unfilled object
     * permits none of the coupon types.
     */
    private boolean CanRateTicket;
    private boolean CanVoucher;
    private boolean CanScore;
    private String MinAmount;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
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

    public String getDetailUrl() {
        return DetailUrl;
    }

    public void setDetailUrl(String DetailUrl) {
        this.DetailUrl = DetailUrl;
    }

    public String getNeedAmount() {
        return NeedAmount;
    }

    public void setNeedAmount(String NeedAmount) {
        this.NeedAmount = NeedAmount;
    }

    public String getAnnualRate() {
        return AnnualRate;
    }

    public void setAnnualRate(String AnnualRate) {
        this.AnnualRate = AnnualRate;
    }

    public String getProductPreiod() {
        return ProductPreiod;
    }

    public void setProductPreiod(String ProductPreiod) {
        this.ProductPreiod = ProductPreiod;
    }

    public boolean isCanRateTicket() {
        return CanRateTicket;
    }

    public void setCanRateTicket(boolean CanRateTicket) {
        this.CanRateTicket = CanRateTicket;
    }

    public boolean isCanVoucher() {
        return CanVoucher;
    }

    public void setCanVoucher(boolean CanVoucher) {
        this.CanVoucher = CanVoucher;
    }

    public boolean isCanScore() {
        return CanScore;
    }

    public void setCanScore(boolean CanScore) {
        this.CanScore = CanScore;
    }

    public String getMinAmount() {
        return MinAmount;
    }

    public void setMinAmount(String MinAmount) {
        this.MinAmount = MinAmount;
    }

    public String getRecAmount() {
        return RecAmount;
    }

    /**
     * Assigns without this. because the parameter differs in case from the field. A parameter
     * named RecAmount would shadow the field and leave it unchanged.
     */
    public void setRecAmount(String recAmount) {
        RecAmount = recAmount;
    }
}
