/*
 * Backs the registration screen: loads a banner and the agreement link into the view, validates
 * the form, submits registration and sends SMS codes. reg checks the fields in a fixed order and
 * stops at the first problem, showing a message and recording an analytics event. Only a fully
 * valid form reaches the model. sendSmsCode uses the msmstoken field inherited from
 * BaseNeedSmsToken, whose constructor receives the context, and sends nothing while that token is
 * null.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IRegModel;
import com.fenvivex.hurong.HRModel.MyCenter.RegModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IRegView;
import com.fenvivex.hurong.base.BaseNeedSmsToken;
import com.fenvivex.hurong.bean.IndexBannerInfo;
import com.fenvivex.hurong.bean.RegInfo;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册页presenter
 *
 * */
public class RegPresenter extends BaseNeedSmsToken {
    private IRegModel iregModel;
    private IRegView imregView;
    private Context mContext;

    public RegPresenter(Context context, IRegView iregView) {
        super(context);
        this.mContext = context;
        this.iregModel = new RegModel(context);
        this.imregView = iregView;
    }

    /**
     * 获取注册页广告信息
     *
     * @param url 广告位对应的地址
     */
    public void loadRegAd(String url) {
        // The listener implements only onSuccess, so nothing here reacts to a failed load; the
        // banner is simply not set.
        iregModel.getRegAd(url, new RegModel.onGetRegAdListener() {
            @Override
            public void onSuccess(IndexBannerInfo indexBannerInfo) {
                imregView.setTopBanner(indexBannerInfo);
            }
        });
    }

    public void loadXieYi(String url) {
        iregModel.getRegXieyi(url, new RegModel.onGetRegXieYiListener() {
            @Override
            public void onSuccess(String title, String url) {
                // This url parameter shadows the method's url, so the view gets the address
                // returned by the model, not the one passed in.
                imregView.loadXieyi(title, url);
            }
        });

    }


    public void reg(String url) {

        // Checks run in this order: phone empty, phone format, password empty, password format,
        // code empty, agreement accepted. For example, a filled but malformed phone stops at the
        // format check, and the password is never examined. Each failure pairs its message with
        // its own analytics event id. The view's getters must not return null.
        if (imregView.getPhone().equals("")) {
            imregView.showFailMsg("请输入手机号！");
            MobclickAgent.onEvent(mContext, "9007");
        } else if (!ToolUtils.validate(Constants.IS_PHONE, imregView.getPhone())) {
            imregView.showFailMsg("手机号码格式不正确！");
            MobclickAgent.onEvent(mContext, "9008");
        } else if (imregView.getPwd().equals("")) {
            imregView.showFailMsg("请输入密码！");
            MobclickAgent.onEvent(mContext, "9009");
        } else if (!ToolUtils.validate(Constants.IS_PWD, imregView.getPwd())) {
            imregView.showFailMsg("请输入6-16位的密码（字母和数字）！");
            MobclickAgent.onEvent(mContext, "9010");
        } else if (imregView.getYzm().equals("")) {
            imregView.showFailMsg("请输入验证码！");
            MobclickAgent.onEvent(mContext, "9011");
        } else if (!imregView.isCheckXieyi()) {
            MobclickAgent.onEvent(mContext, "9006");
            imregView.showFailMsg("请阅读并同意协议！");
        } else {
            // The fields are read again from the view at submit time; the invite code is passed on
            // without any check.
            imregView.showLoading();
            iregModel.reg(url, imregView.getPhone(), imregView.getPwd(), imregView.getYzm(), imregView.getYaoqingCode(), new RegModel.onRegListener() {
                @Override
                public void onSuccess(RegInfo regInfo) {
                    imregView.hideLoading();
                    // The success message goes through showFailMsg, the same call used for every
                    // message in this presenter.
                    imregView.showFailMsg("注册成功");
                    LogUtils.i("REGGG" + regInfo.getSercrtid());
                    ToolUtils.YanChiExu(new ToolUtils.onYanchiListener() {
                        @Override
                        public void exu() {
                            imregView.regGoTo();
                        }
                    });
                }

                @Override
                public void onFailure(String msg, Exception e) {
                    // A failure without an exception shows the model's message. With an exception,
                    // only a timeout is reported; any other exception shows nothing.
                    if (e == null) {
                        imregView.showFailMsg(msg);
                    }
                    imregView.hideLoading();
                    if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                        imregView.showFailMsg("网络连接失败！");
                    }
                }
            });
        }
    }

    /**
     * 发送验证码
     *
     * @param url         请求地址
     * @param type        短信类型
     * @param cardNo      证件号
     * @param voiceType   语音类型
     */
    public void sendSmsCode(String url, String type, String cardNo, String voiceType) {
        // While no token exists, nothing is sent and the user is asked to retry; this method never
        // obtains a token.
        if (msmstoken == null) {
            imregView.showFailMsg("发送失败！请重试");
        } else {

            // The phone is read from the view when sending and is not validated here.
            iregModel.SendSMSCode(url, imregView.getPhone(), type, msmstoken, cardNo, voiceType, new RegModel.onSendSMSCodeListener() {
                @Override
                public void onSuccess(String detail) {
                    imregView.showFailMsg(detail);
                }

                @Override
                public void onFailure(String msg, Exception e) {
                    // When an exception is present, its own message is shown instead of msg.
                    imregView.showFailMsg(e != null ? e.getMessage() : msg);
                }
            });


        }
    }
}
