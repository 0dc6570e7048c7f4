/*
 * Read-only user profile made of eleven string fields, from account name and phone to address and
 * avatar link, with no parsing or validation.
 */
package com.fenvivex.hurong.bean;

/**
 * 用户资料（旧版个人信息页）
 */
public class UserInfo {

    private String UserName;
    private String Phone;
    private String RealName;
    /**
     * UserCard, Phone and RealName hold personal data as plain strings; nothing here masks them,
     * so any masking for display falls to the caller.
     */
    private String UserCard;
    private String Sex;
    private String Birthday;
    private String Education;
    private String MarryStatus;
    private String Province;
    private String Address;
    /**
     * FaceUrl is only a link; loading the image is left to the caller.
     */
    private String FaceUrl;

    public String getUserName() {
        return UserName;
    }

    public String getPhone() {
        return Phone;
    }

    public String getRealName() {
        return RealName;
    }

    public String getUserCard() {
        return UserCard;
    }

    public String getSex() {
        return Sex;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getEducation() {
        return Education;
    }

    public String getMarryStatus() {
        return MarryStatus;
    }

    public String getProvince() {
        return Province;
    }

    public String getAddress() {
        return Address;
    }

    public String getFaceUrl() {
        return FaceUrl;
    }
}
