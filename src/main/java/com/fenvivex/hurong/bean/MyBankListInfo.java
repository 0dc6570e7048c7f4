/*
 * Holds one bound bank card record as a plain mutable bean. Each private field has a matching
 * getter and setter that read or write it directly, with no validation, conversion or shared state
 * between members. Status codes, limits and amounts are kept as strings exactly as set, so any
 * numeric test or arithmetic is left to the caller. Fields typed Object carry values that may be
 * null or of any type. A new instance has every reference null, ID at 0 and isdefault false until
 * the setters run.
 */
package com.fenvivex.hurong.bean;

public class MyBankListInfo {


    /**
     * Held as a primitive int, so a record whose key was never set reads back as 0 rather than
     * null, and callers cannot tell a missing key from a zero one.
     */
    private int ID;

    /**
     * Kept as a String, so the unbind codes must be compared as text, for example
     * "-1".equals(getUnBindBankState()) for a card with no unbind request; a numeric comparison
     * needs parsing first and fails on null.
     */
    private String UnBindBankState;         // 解绑银行卡状态 0 正在解绑 1 解绑成功 2解绑失败  -1未申请解绑

    private String user_id;             // 用户id
    private String bank_name;           // 银行卡类型 例如 招商银行
    private String bank_user_name;      // 银行卡持卡人名字
    private String bank_account;        // 银行卡号
    private String bank_sub_name;       // 支行名称
    /**
     * Like status below, this is a String code where "0" is the positive state, so reading it as
     * "non-zero means yes" gives the wrong answer for both fields.
     */
    private String Sequence;            // 是否认证 0认证 1未认证
    private String status;              // 是否可用 0可用 -1不可用
    private String province;            // 省
    private String cityName;            // 市
    private String createdate;          // 绑定时间
    /**
     * Declared Object, so getUpdatedate() returns it untyped; callers must check for null and then
     * cast or convert it themselves.
     */
    private Object updatedate;          // 更新时间, 可能为null
    /**
     * Primitive boolean whose accessor follows the JavaBeans is-prefix, giving isIsdefault; an
     * unset value reads false, so a card counts as non-default unless explicitly set.
     */
    private boolean isdefault;          // 是否是默认卡
    private Object Pid;                 // 未知，可能为null
    private Object telphone;            // 银行卡预留电话, 返回值可能为null
    private String VerificationDate;    // 认证时间
    private Object VerificationStatus;  // 未知, 可能为null
    private Object VerificationMessage; // 未知, 可能为null
    private String no_agree;            // 协议号
    /**
     * The "-1" sentinel must be tested before any numeric comparison: parsed as a number, a
     * recharge of 100 checked against a cap of -1 would look over the limit when the note says
     * there is no limit.
     */
    private String totRechargeMoney;    // 累计充值额度  -1表示 不存在限制
    private String totTakingMoney;      // 累计提现额度  -1表示 不存在限制
    /**
     * oraCardIssuer and vdef1 are set independently and nothing here keeps them in step, so code
     * choosing between personal and institutional cards should read one of them consistently.
     */
    private Object oraCardIssuer;       // 机构卡发卡行名称，为null说明是个人卡
    private String vdef1;               // "0" 个人卡 "1" 机构卡
    /**
     * vdef2 through money2 are untyped Object slots with no documented meaning in this class; they
     * are only stored and returned.
     */
    private Object vdef2;
    private Object vdef3;
    private Object vdef4;
    private Object vdef5;
    private Object date1;
    private Object date2;
    private Object money1;
    private Object money2;
    private String provinceCode;        // 省代码
    private String cityCode;            // 市代码
    private String logoimg;             // 银行卡头像
    /**
     * The amount fields from here down are strings. Parse them with a decimal type such as
     * BigDecimal rather than double when summing money, since 0.1 plus 0.2 as doubles gives
     * 0.30000000000000004.
     */
    private String rechargeAmount;
    private String noBankRechargeAmount;
    private String noBankWithAmount;
    private String withdrawAmount;      //提现金额
    private String profitAmount;
    //解绑金额
    private String JKDZAmount;
    private String unbindRechargeAmount;
    private String unbindWithAmount;

    /**
     * These caps are strings and nothing here enforces them: a payment of 5000 against
     * maxTimesMoney "2000" is only refused once the caller parses both values and compares them.
     */
    private String maxTimesMoney;   //单笔最大限额
    private String maxDayMoney;     //单日最大限额
    /**
     * A second per-transaction cap stored beside maxTimesMoney; the class never chooses between
     * them, so the caller picks the one that fits the channel in use.
     */
    private String maxTimesMoneyByLLPay;   //连连单笔最大限额

    //付款渠道类型   1快捷   2银联
    private String paychannelType;
    /**
     * The field name starts with a capital letter, but the accessor pair is
     * getUsableWithdrawAmount and setUsableWithdrawAmount, so the bean property name differs in
     * case from the field.
     */
    private String UsableWithdrawAmount;      //可用提现金额


    //快捷银行卡头像
    private String  waterLogoImg;

    /**
     * Returns the raw code, or null when it was never set; no default of "-1" is filled in.
     */
    public String getUnBindBankState() {
        return UnBindBankState;
    }

    /**
     * Assigns without this. because the parameter differs in case from the field. A parameter
     * named UnBindBankState would shadow the field and turn this into a self-assignment that
     * leaves the field unchanged.
     */
    public void setUnBindBankState(String unBindBankState) {
        UnBindBankState = unBindBankState;
    }

    /**
     * Returns 0 for an instance whose ID was never set.
     */
    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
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

    public String getBank_sub_name() {
        return bank_sub_name;
    }

    public void setBank_sub_name(String bank_sub_name) {
        this.bank_sub_name = bank_sub_name;
    }

    public String getSequence() {
        return Sequence;
    }

    public void setSequence(String Sequence) {
        this.Sequence = Sequence;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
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

    /**
     * The result may be null. String.valueOf on a null reference gives the text "null", so test
     * for null before formatting the number for display.
     */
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

    public String getTotRechargeMoney() {
        return totRechargeMoney;
    }

    public void setTotRechargeMoney(String totRechargeMoney) {
        this.totRechargeMoney = totRechargeMoney;
    }

    public String getTotTakingMoney() {
        return totTakingMoney;
    }

    public void setTotTakingMoney(String totTakingMoney) {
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

    public Object getVdef2() {
        return vdef2;
    }

    public void setVdef2(Object vdef2) {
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

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getLogoimg() {
        return logoimg;
    }

    public void setLogoimg(String logoimg) {
        this.logoimg = logoimg;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getNoBankRechargeAmount() {
        return noBankRechargeAmount;
    }

    public void setNoBankRechargeAmount(String noBankRechargeAmount) {
        this.noBankRechargeAmount = noBankRechargeAmount;
    }

    public String getNoBankWithAmount() {
        return noBankWithAmount;
    }

    public void setNoBankWithAmount(String noBankWithAmount) {
        this.noBankWithAmount = noBankWithAmount;
    }

    public String getWithdrawAmount() {
        return withdrawAmount;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public String getProfitAmount() {
        return profitAmount;
    }

    public void setProfitAmount(String profitAmount) {
        this.profitAmount = profitAmount;
    }

    public String getJKDZAmount() {
        return JKDZAmount;
    }

    public void setJKDZAmount(String JKDZAmount) {
        this.JKDZAmount = JKDZAmount;
    }

    public String getUnbindRechargeAmount() {
        return unbindRechargeAmount;
    }

    public void setUnbindRechargeAmount(String unbindRechargeAmount) {
        this.unbindRechargeAmount = unbindRechargeAmount;
    }

    public String getUnbindWithAmount() {
        return unbindWithAmount;
    }

    public void setUnbindWithAmount(String unbindWithAmount) {
        this.unbindWithAmount = unbindWithAmount;
    }

    public String getMaxTimesMoney() {
        return maxTimesMoney;
    }

    public void setMaxTimesMoney(String maxTimesMoney) {
        this.maxTimesMoney = maxTimesMoney;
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

    /**
     * A String code, so compare it against "1" or "2" as text; null or any other value matches
     * neither channel.
     */
    public String getPaychannelType() {
        return paychannelType;
    }

    public void setPaychannelType(String paychannelType) {
        this.paychannelType = paychannelType;
    }

    public String getUsableWithdrawAmount() {
        return UsableWithdrawAmount;
    }

    public void setUsableWithdrawAmount(String UsableWithdrawAmount) {
        this.UsableWithdrawAmount = UsableWithdrawAmount;
    }

    /**
     * A separate image path from logoimg, with no fallback between the two; either may be null
     * independently.
     */
    public String getWaterLogoImg() {
        return waterLogoImg;
    }

    public void setWaterLogoImg(String waterLogoImg) {
        this.waterLogoImg = waterLogoImg;
    }
}
