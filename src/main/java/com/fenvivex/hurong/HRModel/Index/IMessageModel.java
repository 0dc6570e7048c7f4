/*
 * Contract for the message-centre operations; each method returns nothing and reports its outcome
 * through a listener type nested in MessageModel.
 */
package com.fenvivex.hurong.HRModel.Index;

public interface IMessageModel {
    void checkLogin(MessageModel.OnCheckLoginListener onCheckLoginListener);

    void getMessageList(int pageIndex, MessageModel.OnLoadMessageListener onLoadMessageListener);

    void getNoticeList(int pageIndex,MessageModel.OnLoadNoticeListener onLoadNoticeListener);

    void readAllMessage(MessageModel.OnReadAllMessageListener onReadAllMessageListener);

    void readSingleMessage(String messageId, MessageModel.OnReadSingleMessageListener onReadSingleMessageListener);
}
