/*
 * Declares what the message centre view must offer for notices and personal messages: list data
 * with a load type and total page count, empty-state views, a login prompt, a toast and a loading
 * indicator. MyMsgCenterActivity implements it.
 */
package com.fenvivex.hurong.HRView.Index;

import com.fenvivex.hurong.bean.MessageInfo;
import com.fenvivex.hurong.bean.NoticeInfo;

import java.util.List;

public interface IMessageView {
    public void showloading();                                                  //显示loading
    public void hideloading();                                                  //关闭loading
    public void showMsg(String msg);                                            //Toast
    /**
     * In MyMsgCenterActivity, loadType 0 only triggers autoRefresh on the list, 1 adds items at
     * the top and stops the refresh, and any other value appends; totPage decides whether
     * load-more stays enabled.
     */
    public void loadMessageData(List<MessageInfo> data,int loadType,int totPage);//消息数据
    public void showWithoutMessageData(String msg);                             //暂无消息
    public void hideWithoutMessageData();                                       //关闭
    public void loadNoticeData(List<NoticeInfo> data,int loadType,int totPage); //公告数据
    public void showWithoutNoticeData(String msg);                              //暂无公告
    public void hideWithoutNoticeData();                                        //关闭
    public void showLoginView();                                                //未登录
    public void hideLoginView();                                                //登录后

}
