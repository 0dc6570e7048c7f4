/*
 * Connects a gesture-password screen (IGestureView) to GestureModel and LoginModel. Each public
 * method starts one asynchronous model request, and that request's listener turns the result into
 * a view call. Success usually ends in sucGoTo, sometimes after a message shown first and a
 * ToolUtils.YanChiExu callback. sSRest instead chains into sSLogin with the new pattern. A failure
 * with no exception is treated as a displayable model message, while a failure with an exception
 * is logged and at most mapped to a fixed text.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.GestureModel;
import com.fenvivex.hurong.HRModel.MyCenter.LoginModel;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.ILoginModel;
import com.fenvivex.hurong.HRView.SsPwd.InterFaceView.IGestureView;
import com.fenvivex.hurong.bean.AdverContentInfo;
import com.fenvivex.hurong.bean.LoginUserInfo;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.List;

/**
 * 功能：手势密码
 */
public class GestureVerifyPresenter {
    /**
     * Both models are built from the same Context in the constructor and never replaced; mContext
     * is kept for advert, config and URL lookups.
     */
    private GestureModel gestureModel;
    private IGestureView iGestureVerifyView;
    private ILoginModel iloginModel;
    private Context mContext;

    public GestureVerifyPresenter(Context mContext, IGestureView iGestureVerifyView) {
        this.mContext = mContext;
        this.gestureModel = new GestureModel(mContext);
        this.iloginModel = new LoginModel(mContext);
        this.iGestureVerifyView = iGestureVerifyView;
    }

    /**
     * Checks a gesture pattern through GestureModel.SsLogin. On failure, a null exception means
     * the model supplied a message, which goes to failTips. An exception whose message contains
     * "SocketTimeoutException" shows the network-failure text instead. Any other exception is only
     * logged.
     */
    public void sSLogin(final String sspwd) {
        this.gestureModel.SsLogin(sspwd, new GestureModel.OnGestureVerifyListener() {
            public void onSuccess() {
                GestureVerifyPresenter.this.iGestureVerifyView.sucGoTo();
            }

            public void onFailure(String msg, Exception e) {
                if (e == null) {
                    GestureVerifyPresenter.this.iGestureVerifyView.failTips(msg);
                }
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    GestureVerifyPresenter.this.iGestureVerifyView.showMsg("网络连接失败！");
                }
                LogUtils.e(msg, e);
            }
        });
    }

    /**
     * Saves a new gesture pattern. On success it shows the confirmation first and passes sucGoTo
     * inside a YanChiExu callback, so navigation runs only when exu is invoked. Failures are only
     * logged, so the view gets no feedback.
     */
    public void sSEdit(final String sspwd) {
        this.gestureModel.editSsPwd(sspwd, new GestureModel.OnGestureEditListener() {
            public void onSuccess() {
                GestureVerifyPresenter.this.iGestureVerifyView.showMsg("设置成功");
                ToolUtils.YanChiExu(new ToolUtils.onYanchiListener() {
                    public void exu() {
                        GestureVerifyPresenter.this.iGestureVerifyView.sucGoTo();
                    }
                });
            }

            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
            }
        });
    }

    /**
     * Sends both the old and the new pattern to updateSsPwd; the success and failure handling
     * mirror sSEdit.
     */
    public void sSUpdate(String oldpwd, String newpwd) {
        this.gestureModel.updateSsPwd(oldpwd, newpwd, new GestureModel.OnGestureUpdateListener() {
            public void onSuccess() {
                GestureVerifyPresenter.this.iGestureVerifyView.showMsg("修改成功");
                ToolUtils.YanChiExu(new ToolUtils.onYanchiListener() {
                    public void exu() {
                        GestureVerifyPresenter.this.iGestureVerifyView.sucGoTo();
                    }
                });
            }

            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
            }
        });
    }

    /**
     * Resets the pattern using the phone code and yzm. On success it does not navigate itself:
     * from the YanChiExu callback it calls sSLogin with the new pattern, so navigation depends on
     * that second request succeeding.
     */
    public void sSRest(final String sspwd, String phoneCode, String yzm) {
        this.gestureModel.restSsPwd(sspwd, phoneCode, yzm, new GestureModel.OnGestureRestListener() {
            public void onSuccess() {
                GestureVerifyPresenter.this.iGestureVerifyView.showMsg("重置成功");
                ToolUtils.YanChiExu(new ToolUtils.onYanchiListener() {
                    public void exu() {
                        GestureVerifyPresenter.this.sSLogin(sspwd);
                    }
                });
            }

            public void onFailure(String msg, Exception e) {
                if (e == null) {
                    GestureVerifyPresenter.this.iGestureVerifyView.showMsg(msg);
                }
                LogUtils.e(msg, e);
            }
        });
    }

    /**
     * Reuses OnGestureRestListener for a plain check. A failure without an exception shows the
     * model's message; one with an exception is logged with no user feedback.
     */
    public void checkSspwd(String sspwd) {
        this.gestureModel.checkSsPwd(sspwd, new GestureModel.OnGestureRestListener() {
            public void onSuccess() {
                GestureVerifyPresenter.this.iGestureVerifyView.sucGoTo();
            }

            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                if (e == null) {
                    GestureVerifyPresenter.this.iGestureVerifyView.showMsg(msg);
                }
            }
        });
    }

    /**
     * Loads advert content under the "loginpages_tips" key and shows the first entry's content as
     * the tip. An empty or null list makes get(0) throw, the catch absorbs it, and the tip text
     * stays unchanged.
     */
    public void getWenxinTiShi() {
        ToolUtils.getAdverContent(this.mContext, "loginpages_tips", new ToolUtils.OnLoadAdverContetListener() {
            public void onSuccess(List<AdverContentInfo> adverContentInfos) {
                try {
                    GestureVerifyPresenter.this.iGestureVerifyView.loadTipTxt(adverContentInfos.get(0).getCContent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
            }
        });
    }

    /**
     * Unlike sSLogin, every exception here, whether a timeout or not, shows the same generic
     * failure text.
     */
    public void checkLoginPwd(String gp) {
        this.gestureModel.checkLoginPwd(gp, new GestureModel.OnCheckLoginPwdListener() {
            public void onSuccess() {
                GestureVerifyPresenter.this.iGestureVerifyView.sucGoTo();
            }

            public void onFailure(String msg, Exception e) {
                if (e == null) {
                    GestureVerifyPresenter.this.iGestureVerifyView.showMsg(msg);
                } else {
                    GestureVerifyPresenter.this.iGestureVerifyView.showMsg("验证失败！");
                }
                LogUtils.e(msg, e);
            }
        });
    }

    /**
     * Logs in with the phone number saved under Constants.PHONECODE (an empty string if none is
     * stored) and gp as the password, against the Users/Login path resolved by getFullApiUrl. The
     * returned LoginUserInfo is ignored; only success matters.
     */
    public void accountLogin(String gp) {
        this.iloginModel.AccountLogin(ToolUtils.getFullApiUrl(this.mContext, "Users/Login"), ToolUtils.ReadConfigStringData(this.mContext, Constants.PHONECODE, ""), gp, new LoginModel.onLoginListener() {
            public void onSuccess(LoginUserInfo loginUserInfo) {
                GestureVerifyPresenter.this.iGestureVerifyView.sucGoTo();
            }

            public void onFailure(String msg, Exception e) {
                if (e == null) {
                    GestureVerifyPresenter.this.iGestureVerifyView.showMsg(msg);
                } else {
                    GestureVerifyPresenter.this.iGestureVerifyView.showMsg("验证失败！");
                }
                LogUtils.e(msg, e);
            }
        });
    }

    /**
     * Synchronous, unlike the other methods: the current time from ToolUtils.getNowTime goes
     * straight to the view.
     */
    public void getNowTime() {
        this.iGestureVerifyView.loadNowTime(ToolUtils.getNowTime());
    }
}
