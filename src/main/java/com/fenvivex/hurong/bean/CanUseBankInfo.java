/*
 * Holds seven String values in private fields with plain getters and setters and no checks, so
 * each reads null until set and returns exactly what was stored.
 */
package com.fenvivex.hurong.bean;

public class CanUseBankInfo {

    private String bank_name;
    private String logoimg;
    private String waterLogoImg;
    private String bankcode;
    /**
     * The limits are kept as text, so comparing them with an amount needs parsing first:
     * Long.parseLong("2000") gives 2000, while null or non-numeric text throws
     * NumberFormatException. BankInfo holds maxTimesMoneyByLLPay as a long, so copying between the
     * two classes needs this same conversion.
     */
    private String maxtimesMoney;//单笔限额
    private String maxDayMoney; //单日限额
    private String maxTimesMoneyByLLPay;//单日单笔限额

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getLogoimg() {
        return logoimg;
    }

    public void setLogoimg(String logoimg) {
        this.logoimg = logoimg;
    }

    public String getWaterLogoImg() {
        return waterLogoImg;
    }

    public void setWaterLogoImg(String waterLogoImg) {
        this.waterLogoImg = waterLogoImg;
    }

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public String getMaxtimesMoney() {
        return maxtimesMoney;
    }

    public void setMaxtimesMoney(String maxtimesMoney) {
        this.maxtimesMoney = maxtimesMoney;
    }

    public String getMaxDayMoney() {
        return maxDayMoney;
    }

    public void setMaxDayMoney(String maxDayMoney) {
        this.maxDayMoney = maxDayMoney;
    }

    public String getMaxTimesMoneyByLLPay() {
        return maxTimesMoneyByLLPay;
    }

    public void setMaxTimesMoneyByLLPay(String maxTimesMoneyByLLPay) {
        this.maxTimesMoneyByLLPay = maxTimesMoneyByLLPay;
    }
}
