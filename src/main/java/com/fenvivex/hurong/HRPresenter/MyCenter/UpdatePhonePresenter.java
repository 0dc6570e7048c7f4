/*
 * Changes the account's phone number. updatePhoneDo sends the old phone and its code with the new
 * phone and code taken from the view. On success it stores the new phone in local config under
 * Constants.PHONECODE. sendSMSCode asks for a verification code for the view's phone using
 * msmstoken, a field inherited from BaseNeedSmsToken. While that token is null, no request goes
 * out and the user sees a retry message.
 */
package com.fenvivex.hurong.HRPresenter.MyCenter;

import android.content.Context;

import com.fenvivex.hurong.HRModel.MyCenter.ModelInterface.IUpdatePhoneModel;
import com.fenvivex.hurong.HRModel.MyCenter.UpdatePhoneModel;
import com.fenvivex.hurong.HRView.MyCenter.ViewInterface.ICheckOldPhoneView;
import com.fenvivex.hurong.base.BaseNeedSmsToken;
import com.fenvivex.hurong.utils.Constants;
import com.fenvivex.hurong.utils.ToolUtils;

public class UpdatePhonePresenter extends BaseNeedSmsToken{
    private ICheckOldPhoneView iCheckOldPhoneView;
    private IUpdatePhoneModel iUpdatePhoneModel;
    private Context mContext;
    public UpdatePhonePresenter(Context mContext, ICheckOldPhoneView iCheckOldPhoneView) {
        super(mContext);
        this.iCheckOldPhoneView = iCheckOldPhoneView;
        iUpdatePhoneModel = new UpdatePhoneModel(mContext);
        this.mContext = mContext;
    }
    /**
     * The new phone and code come from the view at the moment the request is built.
     */
    public void updatePhoneDo(String oldphone, String oldyzm) {
        iCheckOldPhoneView.showLoading();
        iUpdatePhoneModel.updatePhone(oldphone, oldyzm, iCheckOldPhoneView.getPhone(), iCheckOldPhoneView.getYzmCode(), new  UpdatePhoneModel.OnUpdatePhoneListener() {
            @Override
            public void onSuccess(String msg) {
            iCheckOldPhoneView.hideLoading();
            iCheckOldPhoneView.showMsg(msg);
            iCheckOldPhoneView.successGoTo();
            // The phone is read from the view again here, so the stored value is the field's
            // current text, not a copy taken when the request was sent.
            ToolUtils.WriteConfigData(mContext, Constants.PHONECODE, iCheckOldPhoneView.getPhone());
            }
            @Override
            public void onFailure(String msg, Exception e) {
                iCheckOldPhoneView.hideLoading();
                if (e==null) {
                    iCheckOldPhoneView.showMsg(msg);
                }
                if (e != null) {
                    if (e.getMessage() != null && e.getMessage().contains("SocketTimeoutException")) {
                        iCheckOldPhoneView.showMsg("网络连接失败！");
                    }
                }
            }

            @Override
            public void onNoLogin() {
                iCheckOldPhoneView.hideLoading();
                iCheckOldPhoneView.gotoLogin();
            }
        });
    }


    /**
     * type, rtn and yzmType go to ToolUtils.SendSMSCode unchanged, together with the view's
     * current phone.
     */
    public void sendSMSCode(final String type,String rtn,String yzmType) {
        try {
            // msmstoken is set in the base class; null means no token is available yet, so no code
            // is requested.
            if (msmstoken==null) {
                iCheckOldPhoneView.showMsg("发送失败！请重试");
            }else {
                ToolUtils.SendSMSCode(mContext,iCheckOldPhoneView.getPhone(),type,msmstoken,rtn,yzmType,new ToolUtils.onSendSMSCodeListener() {
                    @Override
                    public void onSuccess(String msg) {
                        iCheckOldPhoneView.showMsg(msg);
                    }
                    @Override
                    public void onFailure(String msg, Exception e) {
                        // Only failures without an exception produce a message here; a failure
                        // that carries an exception shows nothing.
                        if (e==null) {
                            iCheckOldPhoneView.showMsg(msg);
                        }
                    }
                });
            }
        }catch (Exception e) {
        }
    }

}
