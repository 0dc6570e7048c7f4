/*
 * Holds one record's values in private fields, all Strings except two Object fields, each with a
 * plain getter and setter that store and return the value unchanged. Every field is a reference,
 * so an unset one reads null rather than a default value. The class implements Serializable, so
 * default Java serialization writes all fields, and the two Object fields must hold Serializable
 * values when an instance is written.
 */
package com.fenvivex.hurong.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed one changes whenever fields change, and bytes
 * serialized earlier then fail to load.
 */
public class BaseUserInfo implements Serializable{

    /**
     * Most fields start with a capital and their accessors repeat the name after get or set, so
     * introspection lowercases it ("userID", "nickName") while a field-based mapping keeps
     * "UserID" and "NickName"; the two styles disagree on key names.
     */
    private String UserID;
    private String NickName;
    private String UserName;
    private String RealName;
    private String Email;
    private String Phone;
    private String Sex;
    private String Education;
    private String Province;
    private String Address;
    private String MarryStatus;
    private String Vcode;
    private String Fromcode;
    private String UserCard;
    private String CustomerUDID;
    private String Birthday;
    private String FaceUrl;
    private String QrcodeUrl;
    /**
     * InviteUserNum and MessageCount are kept as text, so arithmetic on them needs
     * Integer.parseInt first, which turns "3" into 3 and throws NumberFormatException on null or
     * non-numeric values.
     */
    private String InviteUserNum;
    private String MessageCount;
    private String RegPlatform;
    private String RegStyle;
    private String RegType;
    /**
     * RegTime, LoginTime and LastTime are raw Strings that are never parsed, so String.compareTo
     * orders them character by character, not by time.
     */
    private String RegTime;
    private String LoginTime;
    private String LastTime;
    /**
     * longX and latY are typed Object, so they accept a number, text or any other value, and the
     * getters return it uncast; the caller must check the runtime type before using it.
     */
    private Object longX;
    private Object latY;
    /**
     * The status values are Strings, so they must be compared with equals rather than ==, and null
     * means the setter never ran.
     */
    private String Realname_Status;
    private String XWCG_status;
    private String bankCardStatus;

    public String getBankCardStatus() {
        return bankCardStatus;
    }

    public void setBankCardStatus(String bankCardStatus) {
        this.bankCardStatus = bankCardStatus;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String Education) {
        this.Education = Education;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getMarryStatus() {
        return MarryStatus;
    }

    public void setMarryStatus(String MarryStatus) {
        this.MarryStatus = MarryStatus;
    }

    public String getVcode() {
        return Vcode;
    }

    public void setVcode(String Vcode) {
        this.Vcode = Vcode;
    }

    public String getFromcode() {
        return Fromcode;
    }

    public void setFromcode(String Fromcode) {
        this.Fromcode = Fromcode;
    }

    public String getUserCard() {
        return UserCard;
    }

    public void setUserCard(String UserCard) {
        this.UserCard = UserCard;
    }

    public String getCustomerUDID() {
        return CustomerUDID;
    }

    public void setCustomerUDID(String CustomerUDID) {
        this.CustomerUDID = CustomerUDID;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String Birthday) {
        this.Birthday = Birthday;
    }

    public String getFaceUrl() {
        return FaceUrl;
    }

    public void setFaceUrl(String FaceUrl) {
        this.FaceUrl = FaceUrl;
    }

    public String getQrcodeUrl() {
        return QrcodeUrl;
    }

    public void setQrcodeUrl(String QrcodeUrl) {
        this.QrcodeUrl = QrcodeUrl;
    }

    public String getInviteUserNum() {
        return InviteUserNum;
    }

    public void setInviteUserNum(String InviteUserNum) {
        this.InviteUserNum = InviteUserNum;
    }

    public String getMessageCount() {
        return MessageCount;
    }

    public void setMessageCount(String MessageCount) {
        this.MessageCount = MessageCount;
    }

    public String getRegPlatform() {
        return RegPlatform;
    }

    public void setRegPlatform(String RegPlatform) {
        this.RegPlatform = RegPlatform;
    }

    public String getRegStyle() {
        return RegStyle;
    }

    public void setRegStyle(String RegStyle) {
        this.RegStyle = RegStyle;
    }

    public String getRegType() {
        return RegType;
    }

    public void setRegType(String RegType) {
        this.RegType = RegType;
    }

    public String getRegTime() {
        return RegTime;
    }

    public void setRegTime(String RegTime) {
        this.RegTime = RegTime;
    }

    public String getLoginTime() {
        return LoginTime;
    }

    public void setLoginTime(String LoginTime) {
        this.LoginTime = LoginTime;
    }

    public String getLastTime() {
        return LastTime;
    }

    public void setLastTime(String LastTime) {
        this.LastTime = LastTime;
    }

    public Object getLongX() {
        return longX;
    }

    public void setLongX(Object longX) {
        this.longX = longX;
    }

    public Object getLatY() {
        return latY;
    }

    public void setLatY(Object latY) {
        this.latY = latY;
    }

    public String getRealname_Status() {
        return Realname_Status;
    }

    public void setRealname_Status(String Realname_Status) {
        this.Realname_Status = Realname_Status;
    }

    public String getXWCG_status() {
        return XWCG_status;
    }

    public void setXWCG_status(String XWCG_status) {
        this.XWCG_status = XWCG_status;
    }

    /**
     * Declared after the other accessors, yet it is an ordinary field: it is serialized with the
     * rest and reads null until set.
     */
    private String UserShowAmountStatus;

    public String getUserShowAmountStatus() {
        return UserShowAmountStatus;
    }

    public void setUserShowAmountStatus(String userShowAmountStatus) {
        // The parameter differs from the field only in the case of its first letter, so the bare
        // name on the left is the field and no this is needed.
        UserShowAmountStatus = userShowAmountStatus;
    }
}
