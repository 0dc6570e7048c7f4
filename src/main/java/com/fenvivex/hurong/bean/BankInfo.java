/*
 * Holds one record's values in private fields behind plain getters and setters that store and
 * return values unchanged, with no checks. The class implements Serializable, so default Java
 * serialization writes every field, and each Object-typed field must hold a Serializable value at
 * that moment or the write throws NotSerializableException. Amount fields mix double, int, long
 * and String types, so moving a value between them, or into another class, needs an explicit
 * conversion.
 */
package com.fenvivex.hurong.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure; adding,
 * removing or retyping a field changes it, and bytes serialized before such a change then fail to
 * load with InvalidClassException.
 */
public class BankInfo implements Serializable {

    /**
     * ID, Sequence, Pid and VerificationDate begin with a capital, and introspection of their
     * accessors yields "ID" for getID but "sequence", "pid" and "verificationDate" for the others,
     * so a field-based mapping and an accessor-based mapping disagree on those keys.
     */
    private int ID;
    private int user_id;
    private String bank_name;
    private String bank_user_name;
    private String bank_account;
    /**
     * Typed Object although the neighbouring name fields are Strings, so a caller must cast what
     * the getter returns, and any non-String value makes a String cast fail.
     */
    private Object bank_sub_name;
    private int Sequence;
    private int status;
    private Object province;
    private Object cityname;
    private String createdate;
    private Object updatedate;
    /**
     * A primitive boolean, so it reads false until setIsdefault runs; isIsdefault and isdefault
     * both read this field, and setIsdefault is its only writer.
     */
    private boolean isdefault;
    private Object Pid;
    private Object telphone;
    private String VerificationDate;
    private Object VerificationStatus;
    private Object VerificationMessage;
    private String no_agree;
    /**
     * A double, while totTakingMoney below is an int, so only this one keeps fractions; passing
     * 100.75 to setTotTakingMoney needs a cast that drops the fraction and stores 100.
     */
    private double totRechargeMoney;//累积充值金额
    private int totTakingMoney;//累积提现金额
    private Object oraCardIssuer;
    private String vdef1;
    private String vdef2;
    private Object vdef3;
    private Object vdef4;
    private Object vdef5;
    private Object date1;
    private Object date2;
    private Object money1;
    private Object money2;
    private Object provinceCode;
    private Object cityCode;
    private Object XW_Status;
    private String logoimg;
    /**
     * An int, so an unset value reads 0 and cannot be told apart from an explicit 0.
     */
    private int ApplyStatus;
    private String actionStatus;
    /**
     * These two limits are Strings and are never parsed here, so any text is stored; comparing
     * them with an amount requires parsing first, and a null or non-numeric value makes that parse
     * throw.
     */
    private String maxDayMoney;//日限额
    private String maxTimesMoney;
    /**
     * Unlike the two String limits above, this one is a long, while CanUseBankInfo keeps a field
     * of the same name as a String; copying between them goes through Long.parseLong, which turns
     * "5000" into 5000 and throws NumberFormatException on null or non-numeric text.
     */
    private long maxTimesMoneyByLLPay;//单日单笔限额
    private String moneyRemark;//限额备注
    private String telphone1;
    private String bankAccountDecript;//银行账户描述
    private String waterLogoImg;//卡水印图

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_user_name() {
        return bank_user_name;
    }

    public void setBank_user_name(String bank_user_name) {
        this.bank_user_name = bank_user_name;
    }

    public String getBank_account() {
        return bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public Object getBank_sub_name() {
        return bank_sub_name;
    }

    public void setBank_sub_name(Object bank_sub_name) {
        this.bank_sub_name = bank_sub_name;
    }

    public int getSequence() {
        return Sequence;
    }

    public void setSequence(int Sequence) {
        this.Sequence = Sequence;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getProvince() {
        return province;
    }

    public void setProvince(Object province) {
        this.province = province;
    }

    public Object getCityname() {
        return cityname;
    }

    public void setCityname(Object cityname) {
        this.cityname = cityname;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public Object getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(Object updatedate) {
        this.updatedate = updatedate;
    }

    public boolean isIsdefault() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

    public Object getPid() {
        return Pid;
    }

    public void setPid(Object Pid) {
        this.Pid = Pid;
    }

    public Object getTelphone() {
        return telphone;
    }

    public void setTelphone(Object telphone) {
        this.telphone = telphone;
    }

    public String getVerificationDate() {
        return VerificationDate;
    }

    public void setVerificationDate(String VerificationDate) {
        this.VerificationDate = VerificationDate;
    }

    public Object getVerificationStatus() {
        return VerificationStatus;
    }

    public void setVerificationStatus(Object VerificationStatus) {
        this.VerificationStatus = VerificationStatus;
    }

    public Object getVerificationMessage() {
        return VerificationMessage;
    }

    public void setVerificationMessage(Object VerificationMessage) {
        this.VerificationMessage = VerificationMessage;
    }

    public String getNo_agree() {
        return no_agree;
    }

    public void setNo_agree(String no_agree) {
        this.no_agree = no_agree;
    }

    public double getTotRechargeMoney() {
        return totRechargeMoney;
    }

    public void setTotRechargeMoney(double totRechargeMoney) {
        this.totRechargeMoney = totRechargeMoney;
    }

    public int getTotTakingMoney() {
        return totTakingMoney;
    }

    public void setTotTakingMoney(int totTakingMoney) {
        this.totTakingMoney = totTakingMoney;
    }

    public Object getOraCardIssuer() {
        return oraCardIssuer;
    }

    public void setOraCardIssuer(Object oraCardIssuer) {
        this.oraCardIssuer = oraCardIssuer;
    }

    public String getVdef1() {
        return vdef1;
    }

    public void setVdef1(String vdef1) {
        this.vdef1 = vdef1;
    }

    public String getVdef2() {
        return vdef2;
    }

    public void setVdef2(String vdef2) {
        this.vdef2 = vdef2;
    }

    public Object getVdef3() {
        return vdef3;
    }

    public void setVdef3(Object vdef3) {
        this.vdef3 = vdef3;
    }

    public Object getVdef4() {
        return vdef4;
    }

    public void setVdef4(Object vdef4) {
        this.vdef4 = vdef4;
    }

    public Object getVdef5() {
        return vdef5;
    }

    public void setVdef5(Object vdef5) {
        this.vdef5 = vdef5;
    }

    public Object getDate1() {
        return date1;
    }

    public void setDate1(Object date1) {
        this.date1 = date1;
    }

    public Object getDate2() {
        return date2;
    }

    public void setDate2(Object date2) {
        this.date2 = date2;
    }

    public Object getMoney1() {
        return money1;
    }

    public void setMoney1(Object money1) {
        this.money1 = money1;
    }

    public Object getMoney2() {
        return money2;
    }

    public void setMoney2(Object money2) {
        this.money2 = money2;
    }

    public Object getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(Object provinceCode) {
        this.provinceCode = provinceCode;
    }

    public Object getCityCode() {
        return cityCode;
    }

    public void setCityCode(Object cityCode) {
        this.cityCode = cityCode;
    }

    public Object getXW_Status() {
        return XW_Status;
    }

    public void setXW_Status(Object XW_Status) {
        this.XW_Status = XW_Status;
    }

    public String getLogoimg() {
        return logoimg;
    }

    public void setLogoimg(String logoimg) {
        this.logoimg = logoimg;
    }

    public int getApplyStatus() {
        return ApplyStatus;
    }

    /**
     * The parameter differs from the field ApplyStatus only in the case of its first letter, so
     * the bare name on the left already denotes the field and no this is needed.
     */
    public void setApplyStatus(int applyStatus) {
        ApplyStatus = applyStatus;
    }

    public String getActionStatus() {
        return actionStatus;
    }

    public void setActionStatus(String actionStatus) {
        this.actionStatus = actionStatus;
    }

    public boolean isdefault() {
        return isdefault;
    }

    public String getMaxDayMoney() {
        return maxDayMoney;
    }

    public void setMaxDayMoney(String maxDayMoney) {
        this.maxDayMoney = maxDayMoney;
    }

    public String getMaxTimesMoney() {
        return maxTimesMoney;
    }

    public void setMaxTimesMoney(String maxTimesMoney) {
        this.maxTimesMoney = maxTimesMoney;
    }

    public long getMaxTimesMoneyByLLPay() {
        return maxTimesMoneyByLLPay;
    }

    public void setMaxTimesMoneyByLLPay(long maxTimesMoneyByLLPay) {
        this.maxTimesMoneyByLLPay = maxTimesMoneyByLLPay;
    }

    public String getMoneyRemark() {
        return moneyRemark;
    }

    public void setMoneyRemark(String moneyRemark) {
        this.moneyRemark = moneyRemark;
    }

    public String getTelphone1() {
        return telphone1;
    }

    public void setTelphone1(String telphone1) {
        this.telphone1 = telphone1;
    }

    public String getBankAccountDecript() {
        return bankAccountDecript;
    }

    public void setBankAccountDecript(String bankAccountDecript) {
        this.bankAccountDecript = bankAccountDecript;
    }

    public String getWaterLogoImg() {
        return waterLogoImg;
    }

    public void setWaterLogoImg(String waterLogoImg) {
        this.waterLogoImg = waterLogoImg;
    }
}
