// A plain stand-in for the UMeng share service: the platforms the app shares to.
package com.umeng.socialize.bean;

/**
 * Only five platforms here, while UMeng's enum has many more.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
