/*
 * Drives the account information screen: basic user info followed by the first bound bank card,
 * the risk assessment result, and activation of the custody account. Each public method calls one
 * model operation, and the user-info load chains a second one. Callbacks become view calls for
 * data, the loading indicator, messages and the login redirect.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.AccountInfoModel;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IAccountInfoModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IAccountInfoView;
import com.fenvivex.hurong.bean.BankInfo;
import com.fenvivex.hurong.bean.BaseUserInfo;
import com.fenvivex.hurong.utils.LogUtils;

import java.util.List;

public class AccountInfoPresenter {
    private Context mContext;
    private IAccountInfoView iAccountDetailView;
    private IAccountInfoModel iAccountInfoModel;

    public AccountInfoPresenter(Context context, IAccountInfoView iAccountDetailView) {
        this.mContext = context;
        this.iAccountDetailView = iAccountDetailView;
        this.iAccountInfoModel = new AccountInfoModel(context);
    }

    /**
     * The bank list is requested only after user info arrives, so the view receives both together
     * in a single loadData call. hideLoading is called on every outcome path here, including a
     * missing login.
     */
    public void loadBaseUserInfo() {
        iAccountInfoModel.getBaseUserInfoData(new AccountInfoModel.OnLoadBaseUserInfoListener() {
            @Override
            public void onSuccess(final BaseUserInfo baseUserInfo) {
                //用户基本信息加载成功，加载绑定的第一张银行卡
                iAccountInfoModel.getMyBankList(new AccountInfoModel.OnLoadBankListener() {
                    @Override
                    public void onSuccess(List<BankInfo> bankInfos) {
                        // Only the first card's account is shown; an empty list yields false and
                        // "" as the card flag and account.
                        if (bankInfos.size() > 0) {
                            iAccountDetailView.loadData(baseUserInfo, true, bankInfos.get(0).getBank_account());
                        } else {
                            iAccountDetailView.loadData(baseUserInfo, false, "");
                        }
                        iAccountDetailView.hideLoading();
                    }

                    @Override
                    public void onFailure(String msg, Exception e) {
                        // A failed bank lookup still shows the user info as if no card were bound,
                        // and the error is not reported.
                        iAccountDetailView.loadData(baseUserInfo, false, "");
                        iAccountDetailView.hideLoading();
                    }
                });
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                iAccountDetailView.hideLoading();
                if (e != null) {
                    if (e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                        iAccountDetailView.showMsg("网络连接失败！");
                    }
                }

            }

            @Override
            public void onNoLogin() {
                iAccountDetailView.hideLoading();
                iAccountDetailView.goToLogin();
            }
        });
    }

    private void loadBankInfo() {
    }


    /**
     * 加载风险测评信息
     */
    public void loadFengxianInfo() {
        iAccountDetailView.showLoading();
        // Both strings from the model go to the view unchanged; failures are only logged.
        iAccountInfoModel.getFengxianCeping(new AccountInfoModel.OnLoadFengXianListener() {
            @Override
            public void onSuccess(String ifCeping, String ceping_result) {
                iAccountDetailView.loadFengxianInfo(ifCeping, ceping_result);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
            }
        });
    }


    /**
     * 激活存管
     */

    public void activeCunGuanDo() {
        iAccountDetailView.showLoading();
        // The form data returned by the model goes to the view unchanged for it to carry out the
        // activation.
        iAccountInfoModel.activeCunGuan(new AccountInfoModel.OnActiveCunGuanListener() {
            @Override
            public void onSuccess(String formdata) {
                iAccountDetailView.loadActiveCunGuan(formdata);
                iAccountDetailView.hideLoading();
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                iAccountDetailView.hideLoading();
                if (e != null) {
                    if (e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                        iAccountDetailView.showMsg("网络连接失败！");
                    }
                }
            }
        });
    }
}
