/*
 * Share channel with an int code and a name; the name can be set but has no getter here, so only
 * the code can be read back.
 */
package com.fenvivex.hurong.bean;

/**
 * 分享渠道：shareType 4000 QQ，4001 微信，4002 朋友圈，4003 短信，4004 QQ空间，4005 新浪微博，4006 二维码
 */
public class SharetypeInfo {

    /**
     * An int code, so it can be compared with the 4000 to 4006 values directly, for example in a
     * switch.
     */
    private int shareType;
    private String shareName;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }
}
