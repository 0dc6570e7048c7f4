/*
 * Holds a user's name, account, face image address, a redirect value, a gesture password flag and
 * a sercrtid string, with no logic beyond the accessors.
 */
package com.fenvivex.hurong.bean;

public class LoginUserInfo {

    /**
     * Capitalized fields such as Username give accessor property names like username, which differ
     * from the field names.
     */
    private String Username;
    private String UserAccount;
    private String UserFaceUrl;
    private String redirect;

    /**
     * 是否设置了手势密码
     */
    private boolean isSetShoushi;

    private String sercrtid;

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        this.Username = username;
    }

    public String getUserAccount() {
        return UserAccount;
    }

    public void setUserAccount(String userAccount) {
        this.UserAccount = userAccount;
    }

    public String getUserFaceUrl() {
        return UserFaceUrl;
    }

    public void setUserFaceUrl(String userFaceUrl) {
        this.UserFaceUrl = userFaceUrl;
    }

    /**
     * JavaBeans naming turns isSetShoushi() and setSetShoushi into the property setShoushi, not
     * isSetShoushi, which matters to accessor-based mappers.
     */
    public boolean isSetShoushi() {
        return isSetShoushi;
    }

    public void setSetShoushi(boolean setShoushi) {
        isSetShoushi = setShoushi;
    }

    public String getSercrtid() {
        return sercrtid;
    }

    public void setSercrtid(String sercrtid) {
        this.sercrtid = sercrtid;
    }

    public String getRedirect() {
        return redirect;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }
}
