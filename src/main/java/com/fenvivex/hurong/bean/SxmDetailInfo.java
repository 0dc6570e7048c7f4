/*
 * Holds one product detail as a mutable Serializable bean with plain getters and setters and no
 * checks. Status is the only int field and reads 0 until set, while StatusName is a separate
 * string that nothing here keeps in step with it. No serialVersionUID is declared, so adding or
 * renaming fields changes the computed value and breaks the reading of earlier serialized
 * instances.
 */
package com.fenvivex.hurong.bean;

import java.io.Serializable;

public class SxmDetailInfo implements Serializable {

    private String NeedAmount;
    private String AnnualRate;
    private String ProductPreiod;
    /**
     * CanRateTicket, CanVoucher and CanScore are text flags, not booleans. Boolean.parseBoolean
     * would turn any value other than "true" into false, so callers should compare against the
     * exact values that were set.
     */
    private String CanRateTicket;
    private String CanVoucher;
    private String CanScore;
    /**
     * MinAmount and RecAmount are text, so parse them before comparing. As strings,
     * "100".compareTo("99") is negative even though 100 is greater than 99.
     */
    private String MinAmount;
    private String RecAmount;
    private String DetailUrl;
    private int Status;
    private String StatusName;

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

    public String getCanRateTicket() {
        return CanRateTicket;
    }

    public void setCanRateTicket(String CanRateTicket) {
        this.CanRateTicket = CanRateTicket;
    }

    public String getCanVoucher() {
        return CanVoucher;
    }

    public void setCanVoucher(String CanVoucher) {
        this.CanVoucher = CanVoucher;
    }

    public String getCanScore() {
        return CanScore;
    }

    public void setCanScore(String CanScore) {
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

    public void setRecAmount(String RecAmount) {
        this.RecAmount = RecAmount;
    }
}
