/*
 * Holds the shared string keys for the APPCONFIG preferences file, the input-check regular
 * expressions, storage paths, a permission request code and share platform parameters. Only
 * SAVEPATH is computed; everything else is a literal.
 */
package com.fenvivex.hurong.utils;

import android.os.Environment;

/**
 * 常量：SharedPreferences 的文件名与键名、正则、目录、分享平台参数等
 */
public class Constants {

    // 调试开关：为 true 时配置地址指向测试服务器
    public static final boolean IS_DEBUG = false;

    // SharedPreferences 文件名
    public static final String APPCONFIG = "APPCONFIG";

    // 配置文件（appconfig）下发的内容
    public static final String G_APIURL = "G_APIURL";
    public static final String G_IMGURL = "G_IMGURL";
    public static final String G_H5DOMAIN = "G_H5DOMAIN";
    public static final String G_VERSION = "G_VERSION";
    public static final String G_VERSIONCODE = "G_VERSIONCODE";
    public static final String G_VERSIONDATE = "G_VERSIONDATE";
    public static final String G_VERSIONREMARK = "G_VERSIONREMARK";
    public static final String G_UPDATEREMARK = "G_UPDATEREMARK";
    public static final String G_MANDATORY = "G_MANDATORY";
    public static final String G_DOWNLOADURL = "G_DOWNLOADURL";
    public static final String G_DOWNLOADPATHURL = "G_DOWNLOADPATHURL";
    public static final String G_GUIDEPIC = "G_GUIDEPIC";
    public static final String G_APPORG = "G_APPORG";
    public static final String G_NOCHANNEL = "G_NOCHANNEL";
    public static final String LISTCONFIG = "LISTCONFIG";//apporg 原文
    public static final String ISLOADAPPCONFIG = "ISLOADAPPCONFIG";//配置是否已加载
    public static final String LOSEVERSION = "LOSEVERSION";//忽略的版本
    public static final String TIP_VERSION = "TIP_VERSION";//已显示过的引导版本
    public static final String IS_FIRST_START = "IS_FIRST_START";
    public static final String KEFU_PHONE = "KEFU_PHONE";
    public static final String KEFU_PHONE_DES = "KEFU_PHONE_DES";
    public static final String DISCOVER_URL = "DISCOVER_URL";
    public static final String CLOSEIID = "CLOSEIID";//已关闭的公告 id

    // 用户
    public static final String SERCETID = "SERCETID";
    public static final String PHONECODE = "PHONECODE";
    public static final String USERIMGURL = "USERIMGURL";
    public static final String USERNICHENG = "USERNICHENG";
    public static final String ISGESTUREPWD = "ISGESTUREPWD";//是否开启手势密码
    public static final String GESTUREPWD = "GESTUREPWD";

    // 旧版首页菜单
    public static final String XS_URL = "XS_URL";
    public static final String XS_BORROWID = "XS_BORROWID";
    public static final String XS_NEEDAMOUNT = "XS_NEEDAMOUNT";
    public static final String SXM_URL = "SXM_URL";
    public static final String SXM_STATE = "SXM_STATE";

    // 正则
    public static final String IS_PHONE = "^1[3-9]\\d{9}$";//手机号
    /**
     * The two lookaheads reject strings made only of digits or only of letters: "123456" and
     * "abcdef" fail while "abc123" passes. No other characters are allowed.
     */
    public static final String IS_PWD = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";//6-16位字母和数字
    /**
     * No leading zero on the integer part and at most two decimals: "0.5" and "12.34" pass, while
     * "01" and "1.234" fail.
     */
    public static final String IS_MONEY = "^(0|[1-9]\\d*)(\\.\\d{1,2})?$";//金额，最多两位小数

    // 客服电话
    public static final String KEFU_TEL = "400-000-0000";

    // 目录
    public static final String SAVEPATH = Environment.getExternalStorageDirectory().getPath() + "/hurong/";
    public static final String DIR_NAME = "hurong/photo";

    // 权限请求码
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1001;

    // 分享平台（占位）
    public static final String WXSHAREAPPID = "wx-app-id";
    public static final String WXSHAREAPPKEY = "wx-app-key";
    public static final String QQSHAREAPPID = "qq-app-id";
    public static final String QQSHAREAPPKEY = "qq-app-key";
}
