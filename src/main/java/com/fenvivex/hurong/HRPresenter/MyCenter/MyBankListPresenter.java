/*
 * Connects the bank-card list screen to three models built from the same context in the
 * constructor: BankListModel, OpenXWCGModel and AccountInfoModel. Each public method makes one
 * model request, and its callback passes the result or a message to the IMyBankListView. Failures
 * are logged through LogUtils. A network timeout is detected by searching the exception message
 * text, except in updataBankPhone, which checks the type of the exception's cause.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.AccountInfoModel;
import com.fenvivex.hurong.HRModel.MyCenter.BankListModel;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IAccountInfoModel;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IMyBankListModel;
import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IOpenXWCGModel;
import com.fenvivex.hurong.HRModel.MyCenter.OpenXWCGModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IMyBankListView;
import com.fenvivex.hurong.bean.BankInfo;
import com.fenvivex.hurong.bean.BaseUserInfo;
import com.fenvivex.hurong.utils.LogUtils;
import com.fenvivex.hurong.utils.ToolUtils;

import java.net.SocketTimeoutException;
import java.util.List;

public class MyBankListPresenter {

    private Context mContext;
    private IMyBankListView iMyBankListView;
    private IMyBankListModel iMyBankListModel;
    private IOpenXWCGModel iOpenXWCGModel;
    private IAccountInfoModel iAccountInfoModel;

    public MyBankListPresenter(Context mContext, IMyBankListView iMyBankListView) {
        this.mContext = mContext;
        this.iMyBankListView = iMyBankListView;
        this.iMyBankListModel = new BankListModel(mContext);
        iOpenXWCGModel = new OpenXWCGModel(mContext);
        iAccountInfoModel = new AccountInfoModel(mContext);
    }

    /**
     * A login-required response sends the view to login with false, unlike bindBankCard, which
     * passes true.
     */
    public void getUserBaseInfo() {
        iAccountInfoModel.getBaseUserInfoData(new AccountInfoModel.OnLoadBaseUserInfoListener() {
            @Override
            public void onSuccess(BaseUserInfo baseUserInfoData) {
                iMyBankListView.getUserBaseInfo(baseUserInfoData);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                // Any other failure is only logged and shows nothing.
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    iMyBankListView.showMsg("网络连接失败！");
                }
            }

            @Override
            public void onNoLogin() {
                iMyBankListView.gotoLogin(false);
            }
        });
    }

    /**
     * Shows the loading indicator first, and every callback path hides it again. The list is shown
     * on success and hidden on failure; on a login-required response its visibility is left
     * unchanged.
     */
    public void loadData() {

        iMyBankListView.showLoading();
        iMyBankListModel.getData(new BankListModel.OnLoadDataListener() {
            @Override
            public void onSuccess(List<BankInfo> bankInfo) {
                // The data is handed over before the list is shown, so the list appears already
                // filled.
                iMyBankListView.loadData(bankInfo);
                iMyBankListView.hideLoading();
                iMyBankListView.showMyBankList();
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                iMyBankListView.hideLoading();
                iMyBankListView.hideMyBankList();
            }

            @Override
            public void onNoLogin() {
                iMyBankListView.hideLoading();
            }
        });
    }

    /**
     * Deletes the card with the given id and shows the returned message on success.
     */
    public void delBank(final String caedId) {
        iMyBankListModel.delBank(caedId, new BankListModel.OnDelBankListener() {
            @Override
            public void onSuccess(String msg) {
                iMyBankListView.showMsg(msg);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                // A failure without an exception carries a message, which is shown as is; with an
                // exception, only a timeout is reported.
                if (e == null) {
                    iMyBankListView.showMsg(msg);
                }
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    iMyBankListView.showMsg("网络连接失败！");
                }
            }
        });
    }

    public void updataBankPhone() {
        iMyBankListModel.updateBankPhone(new BankListModel.OnUpdataBankPhoneListener() {
            @Override
            public void onSuccess(String ph) {
                iMyBankListView.updateBankPhone(ph);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                // Here a timeout is recognised by the cause being a SocketTimeoutException, not by
                // the message text.
                if (e != null && e.getCause() instanceof SocketTimeoutException) {
                    iMyBankListView.showMsg("网络连接失败！");
                }
            }
        });
    }

    /**
     * On success, the form string returned for the card id is passed with the context to
     * ToolUtils.goToXWCG.
     */
    public void bindOldBankCard(String cardId){
        iMyBankListModel.bindOldBankCard(cardId, new BankListModel.OnbindOldBankCardListener() {
            @Override
            public void onSuccess(String formstr) {
                ToolUtils.goToXWCG(mContext, formstr);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    iMyBankListView.showMsg("网络连接失败！");
                }
            }
        });
    }

    /**
     * 开通存管绑卡
     */
    public void bindBankCard() {
        // Success is handled the same way as in bindOldBankCard. A login-required response calls
        // gotoLogin(true).
        iOpenXWCGModel.bindBankCard("", "", "", "", new OpenXWCGModel.OnOpenXWCGListener() {
            @Override
            public void onSuccess(String data) {
                ToolUtils.goToXWCG(mContext, data);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                    iMyBankListView.showMsg("网络连接失败！");
                }
            }

            @Override
            public void onNoLogin() {
                iMyBankListView.gotoLogin(true);
            }
        });
    }
}
