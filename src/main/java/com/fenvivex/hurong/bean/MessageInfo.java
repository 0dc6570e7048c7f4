/*
 * Site message with an id, a title, content and a send time, plus a read flag that is the only
 * field that can be changed.
 */
package com.fenvivex.hurong.bean;

/**
 * 站内消息
 */
public class MessageInfo {

    private String ID;
    private String Title;
    private String Content;
    private String SendTime;
    private boolean ReceiverIsRead;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

    public String getSendTime() {
        return SendTime;
    }

    public boolean getReceiverIsRead() {
        return ReceiverIsRead;
    }

    /**
     * Sets the flag on this object only; nothing here reports the change anywhere else.
     */
    public void setReceiverIsRead(boolean ReceiverIsRead) {
        this.ReceiverIsRead = ReceiverIsRead;
    }
}
