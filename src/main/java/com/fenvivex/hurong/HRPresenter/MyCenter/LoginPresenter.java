/*
 * Drives a login screen through ILoginModel, reading the account, password and code from
 * ILoginView on each call and reporting back through it. Password login runs AccountLogin and then
 * CheckHavShoushi. Code login runs YzmLogin, then updatepwd, then CheckHavShoushi. Each step
 * starts from the previous step's success callback, so a failure at any step stops the chain. Both
 * chains wrap the work in showLoading/hideLoading and, on full success, sync cookies before
 * loginGoto. SMS sending needs msmstoken, inherited from BaseNeedSmsToken, to be set beforehand.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.LoginModel;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ILoginModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ILoginView;
import com.fenvivex.hurong.base.BaseNeedSmsToken;
import com.fenvivex.hurong.bean.LoginUserInfo;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;

/**
 * 功能：登录项目
 */
public class LoginPresenter extends BaseNeedSmsToken {
    private ILoginModel iLoginModel;
    private ILoginView imLoginView;
    private Context mContext;

    public LoginPresenter(Context mContext, ILoginView imLoginView) {
        super(mContext);
        this.mContext = mContext;
        this.iLoginModel = new LoginModel(mContext);
        this.imLoginView = imLoginView;
    }

    /**
     * Delegates to the model and returns whatever user info the model holds.
     */
    public LoginUserInfo getLoginUserInfo() {
        return this.iLoginModel.getLoginUserInfo();
    }

    /**
     * Here the success path means the account has no password yet, so the view shows a hint and
     * reveals the code input. On failure the code input is hidden, and only a timeout exception
     * produces a visible message.
     */
    public void CheckUserHavePwd(String checkHadPwdUrl) {
        this.iLoginModel.CheckUserHavePwd(checkHadPwdUrl, this.imLoginView.getAccount(), new LoginModel.onCheckHavePwdListener() {
            public void onSuccess() {
                LoginPresenter.this.imLoginView.showFailmsg("您还没有设置密码哦");
                LoginPresenter.this.imLoginView.showYzmEd();
            }

            public void onFailure(String msg, Exception e) {
                LogUtils.e("CheckUserHavePwd" + msg, e);
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    LoginPresenter.this.imLoginView.showFailmsg("网络连接失败！");
                }
                LoginPresenter.this.imLoginView.hideYzmEd();
            }
        });
    }

    /**
     * The redirect and sercrtid from the login result are passed to CheckHavShoushi at
     * updateInfoUrl. Only that second call's success leads to the cookie sync and loginGoto.
     */
    public void accountLogin(final String url, final String updateInfoUrl) {
        this.imLoginView.showLoading();
        this.iLoginModel.AccountLogin(url, this.imLoginView.getAccount(), this.imLoginView.getPwd(), new LoginModel.onLoginListener() {
            public void onSuccess(final LoginUserInfo loginUserInfo) {
                LoginPresenter.this.iLoginModel.CheckHavShoushi(updateInfoUrl, loginUserInfo.getRedirect(), loginUserInfo.getSercrtid(), new LoginModel.onCheckHavShoushiListener() {
                    public void onSuccess(String detail) {
                        ToolUtils.syncCookie(LoginPresenter.this.mContext);
                        LoginPresenter.this.imLoginView.hideLoading();
                        LoginPresenter.this.imLoginView.loginGoto();
                    }

                    public void onFailure(String msg, Exception e) {
                        LogUtils.e("CheckHavShoushi" + msg, e);
                        LoginPresenter.this.imLoginView.hideLoading();
                        if (e == null) {
                            LoginPresenter.this.imLoginView.showFailmsg(msg);
                        }
                    }
                });
            }

            // A null exception means a server message to show, a timeout exception shows the
            // network text, and other exceptions are only logged. Loading is hidden in every case.
            public void onFailure(String msg, Exception e) {
                LogUtils.e("accountLogin" + msg, e);
                LoginPresenter.this.imLoginView.hideLoading();
                if (e == null) {
                    LoginPresenter.this.imLoginView.showFailmsg(msg);
                }
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    LoginPresenter.this.imLoginView.showFailmsg("网络连接失败！");
                }
                LoginPresenter.this.imLoginView.hideLoading();
            }
        });
    }

    /**
     * After YzmLogin succeeds, updatepwd is sent the same code, account and password. The detail
     * it returns replaces the redirect value passed to CheckHavShoushi, together with the login
     * result's sercrtid. View getters are read again inside the callbacks, so they return whatever
     * the fields hold at that moment.
     */
    public void yzmLogin(final String url, final String updateSsurl, final String updatelogurl) {
        this.imLoginView.showLoading();
        this.iLoginModel.YzmLogin(url, this.imLoginView.getAccount(), this.imLoginView.getPwd(), this.imLoginView.getYzm(), new LoginModel.onLoginListener() {
            public void onSuccess(final LoginUserInfo loginUserInfo) {
                LoginPresenter.this.iLoginModel.updatepwd(updateSsurl, LoginPresenter.this.imLoginView.getYzm(), LoginPresenter.this.imLoginView.getAccount(), LoginPresenter.this.imLoginView.getPwd(), new LoginModel.onUpdatePwdListener() {
                    public void onSuccess(String detail) {
                        LoginPresenter.this.iLoginModel.CheckHavShoushi(updatelogurl, detail, loginUserInfo.getSercrtid(), new LoginModel.onCheckHavShoushiListener() {
                            public void onSuccess(String detail) {
                                ToolUtils.syncCookie(LoginPresenter.this.mContext);
                                LoginPresenter.this.imLoginView.hideLoading();
                                LoginPresenter.this.imLoginView.loginGoto();
                            }

                            public void onFailure(String msg, Exception e) {
                                LoginPresenter.this.imLoginView.hideLoading();
                                if (e == null) {
                                    LoginPresenter.this.imLoginView.showFailmsg(msg);
                                }
                            }
                        });
                    }

                    public void onFailure(String msg, Exception e) {
                        LoginPresenter.this.imLoginView.hideLoading();
                        if (e == null) {
                            LoginPresenter.this.imLoginView.showFailmsg(msg);
                        }
                    }
                });
            }

            // Every failure in this chain hides loading. Only failures without an exception show a
            // message; failures with an exception show nothing and are not logged.
            public void onFailure(String msg, Exception e) {
                LoginPresenter.this.imLoginView.hideLoading();
                if (e == null) {
                    LoginPresenter.this.imLoginView.showFailmsg(msg);
                }
            }
        });
    }

    /**
     * With no token, no request is sent and a retry prompt is shown. On success the server's
     * detail is displayed through showFailmsg, which here acts as a general message display.
     */
    public void sendSmsCode(String url, String type, String cardNo, String voiceType) {
        if (this.msmstoken == null) {
            this.imLoginView.showFailmsg("发送失败！请重试");
        } else {
            this.iLoginModel.SendSMSCode(url, this.imLoginView.getAccount(), type, this.msmstoken, cardNo, voiceType, new LoginModel.onSendSMSCodeListener() {
                public void onSuccess(String detail) {
                    LoginPresenter.this.imLoginView.showFailmsg(detail);
                }

                public void onFailure(String msg, Exception e) {
                    // a failure reported by the server comes without an exception
                    LoginPresenter.this.imLoginView.showFailmsg(e == null ? msg : e.getMessage());
                }
            });
        }
    }

    public void checkSsPwd() {
    }
}
