/*
 * Drives the bank-card unbind status screen. loadApplyState shows a loading indicator and fetches
 * the status and remark of a card's unbind application. It hides the indicator in every callback
 * before reporting, so the indicator never stays up. UnBindBankDo sends the unbind request without
 * any indicator and passes the returned form data to the view's UnbindGoTo. In both calls, a
 * not-logged-in result goes to gotoLogin, and a failure is shown to the user only when its
 * exception message mentions SocketTimeoutException.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IUnBindBankApplyStateModel;
import com.fenvivex.hurong.HRModel.MyCenter.UnBindBankApplyStateModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.IUnBindBankApplyStateView;
import com.fenvivex.hurong.utils.LogUtils;

public class UnBindBankApplyStatePresenter {
    private IUnBindBankApplyStateView iUnBindBankApplyStateView;
    private IUnBindBankApplyStateModel iUnBindBankApplyStateModel;
    private Context mContext;

    public UnBindBankApplyStatePresenter(Context context,IUnBindBankApplyStateView iUnBindBankApplyStateView){
        mContext=context;
        this.iUnBindBankApplyStateView=iUnBindBankApplyStateView;
        iUnBindBankApplyStateModel=new UnBindBankApplyStateModel(context);
    }

    public void loadApplyState(String bankId){
        iUnBindBankApplyStateView.showloading();
        iUnBindBankApplyStateModel.getUnbindApplyInfo(bankId, new UnBindBankApplyStateModel.OnGetUnBindBankListener() {
            @Override
            public void onSuccess(String status, String remark) {
                // Hiding first keeps the indicator from covering the status that loadStatus
                // displays.
                iUnBindBankApplyStateView.hideloading();
                iUnBindBankApplyStateView.loadStatus(status,remark);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                iUnBindBankApplyStateView.hideloading();
                // Only timeouts show a message, and this failure path does not log anything; any
                // other failure just ends with the indicator hidden.
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")){
                    iUnBindBankApplyStateView.showMsg("网络连接失败！");
                }
            }

            @Override
            public void onNoLogin() {
                iUnBindBankApplyStateView.hideloading();
                iUnBindBankApplyStateView.gotoLogin();
            }
        });
    }

    /**
     * The bankId is passed straight to the model unchanged.
     */
    public void UnBindBankDo(String bankId){
        iUnBindBankApplyStateModel.unBindBankDo(bankId, new UnBindBankApplyStateModel.OnUnBindBankDoListener() {
            @Override
            public void onSuccess(String formdata) {
                iUnBindBankApplyStateView.UnbindGoTo(formdata);
            }

            @Override
            public void onFailure(String msg, Exception e) {
                LogUtils.e(msg, e);
                // Every failure is logged, but the user sees a message only for a socket timeout.
                if (e != null && e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")){
                    iUnBindBankApplyStateView.showMsg("网络连接失败！");
                }
            }

            @Override
            public void onNoLogin() {
                iUnBindBankApplyStateView.gotoLogin();
            }
        });
    }

}
