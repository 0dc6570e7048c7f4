/*
 * Mediates between the message screen and its data model: each public method starts a model
 * request and routes the callback result to view calls that toggle the login prompt, empty-state
 * panels, loading indicator and messages. The loadType argument decides whether the loading
 * indicator is hidden when a page arrives, and only type 0 hides it. Message requests are skipped
 * when no secret id is stored, while notice requests run without that check.
 */
package com.fenvivex.hurong.HRPresenter.Index;

import android.content.Context;

import com.fenvivex.hurong.HRModel.Index.IMessageModel;
import com.fenvivex.hurong.HRModel.Index.MessageModel;
import com.fenvivex.hurong.HRView.Index.IMessageView;
import com.fenvivex.hurong.bean.MessageInfo;
import com.fenvivex.hurong.bean.NoticeInfo;
import com.fenvivex.hurong.utils.ToolUtils;

import java.util.List;

public class MessagePresenter {
    private IMessageModel mIMessageModel;
    private IMessageView mIMessageView;
    private Context mContext;

    public MessagePresenter(Context context, IMessageView iMessageView) {
        this.mContext = context;
        this.mIMessageView = iMessageView;
        // The presenter builds its own MessageModel from the context rather than receiving one.
        this.mIMessageModel = new MessageModel(context);
    }

    public void loadMessage(int pageIndex, int loadType) {
        // With no stored secret id the view shows the login prompt and no request is made.
        if (ToolUtils.getSecretId(mContext).isEmpty()) {
            mIMessageView.showLoginView();
            return;
        }
        mIMessageModel.getMessageList(pageIndex, new MessageModel.OnLoadMessageListener() {
            @Override
            public void onSuccess(List<MessageInfo> messageInfos,int totPage) {
                mIMessageView.hideLoginView();
                mIMessageView.loadMessageData(messageInfos, loadType,totPage);
                mIMessageView.hideWithoutMessageData();
                // Only loadType 0 hides the loading indicator; other load types leave it
                // untouched.
                if (loadType == 0) {
                    mIMessageView.hideloading();
                }

            }

            @Override
            public void onFailure(int code, String msg,Exception e) {
                // Code 1001 is treated as a login failure and brings up the login prompt instead
                // of the empty-message panel.
                if(code==1001){
                    mIMessageView.showLoginView();
                }else {
                    mIMessageView.hideLoginView();
                    mIMessageView.showWithoutMessageData(msg);
                }
                if (loadType == 0) {
                    mIMessageView.hideloading();
                }
                // A timeout is detected by the exception text containing SocketTimeoutException,
                // and shows a network-failure message in addition to the panel handling above.
                if(e!=null&&e.getMessage()!=null&&e.getMessage().contains("SocketTimeoutException")){
                    mIMessageView.showMsg("网络连接失败！");
                }

            }
        });

    }

    public void loadNotice(int pageIndex, int loadType) {
        mIMessageModel.getNoticeList(pageIndex, new MessageModel.OnLoadNoticeListener() {
            @Override
            public void onSuccess(List<NoticeInfo> noticeInfos,int totPage) {
                mIMessageView.loadNoticeData(noticeInfos, loadType,totPage);
                mIMessageView.hideWithoutNoticeData();
                if (loadType == 0) {
                    mIMessageView.hideloading();
                }
            }

            @Override
            public void onFailure(int code, String msg,Exception e) {
                // Notice failures only show the empty-notice panel with the server message; no
                // login handling happens here.
                mIMessageView.showWithoutNoticeData(msg);
                if (loadType == 0) {
                    mIMessageView.hideloading();
                }
            }
        });
    }
    public void checkLogin(){
        mIMessageModel.checkLogin(new MessageModel.OnCheckLoginListener() {
            @Override
            public void onSuccess() {
                mIMessageView.hideLoginView();
            }

            @Override
            public void onFailure() {
                mIMessageView.showLoginView();
            }
        });
    }
    public void readAllMessage(){
        // The loading indicator is shown here and hidden in both callbacks, so this path does not
        // depend on loadType.
        mIMessageView.showloading();
        mIMessageModel.readAllMessage(new MessageModel.OnReadAllMessageListener() {
            @Override
            public void onSuccess(String msg) {
                mIMessageView.hideLoginView();
                mIMessageView.showMsg(msg);
                mIMessageView.hideloading();
            }

            @Override
            public void onFailure(int code,String msg) {
                if(code==1001){
                    mIMessageView.showLoginView();
                }else {
                    mIMessageView.hideLoginView();
                    mIMessageView.showMsg(msg);
                }
                mIMessageView.hideloading();

            }
        });
    }
    public void readSingleMessage(String messageId){
        mIMessageModel.readSingleMessage(messageId, new MessageModel.OnReadSingleMessageListener() {
            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public void onFailure(int code,String msg) {

            }
        });
    }

}
