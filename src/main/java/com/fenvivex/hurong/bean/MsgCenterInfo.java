/*
 * Holds one message record made of an int ID, text sender, receiver, title, content, type and send
 * time, three boolean flags, and several values typed as Object. Accessors only store and return,
 * with no checks. Most fields are capitalised, so a field name can differ from the property name
 * its accessors imply: field SenderID gives property senderID. Anything that binds values by name
 * has to account for that.
 */
package com.fenvivex.hurong.bean;

public class MsgCenterInfo {

	/**
	 * A primitive int, so an unset ID reads 0.
	 */
	private int ID;
	private String SenderID;
	private String ReceiverID;
	private String Title;
	private String Content;
	private String MsgType;
	private String SendTime;
	/**
	 * Typed as Object, unlike SendTime, so a reader must check the runtime type before casting. It
	 * is null until set.
	 */
	private Object ReadTime;
	/**
	 * The three flags default to false until set. Their getters use the is prefix, which gives the
	 * properties receiverIsRead, senderIsDel and readerIsDel.
	 */
	private boolean ReceiverIsRead;
	private boolean SenderIsDel;
	private boolean ReaderIsDel;
	private Object Ext1;
	private Object Ext2;
	/**
	 * ex_sender_name and ex_receiver_name are separate from senderName and ReceiverName below, and
	 * no accessor copies one into the other.
	 */
	private Object ex_sender_name;
	private Object ex_receiver_name;
	/**
	 * Object here while ReceiverName is a String, so the two names come back as different types.
	 */
	private Object senderName;
	private String ReceiverName;

	public int getID() {
		return ID;
	}

	/**
	 * The parameter shares the field's capitalised name, so the this. prefix is what makes the
	 * assignment reach the field; the same holds for every setter in this class.
	 */
	public void setID(int ID) {
		this.ID = ID;
	}

	public String getSenderID() {
		return SenderID;
	}

	public void setSenderID(String SenderID) {
		this.SenderID = SenderID;
	}

	public String getReceiverID() {
		return ReceiverID;
	}

	public void setReceiverID(String ReceiverID) {
		this.ReceiverID = ReceiverID;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String Title) {
		this.Title = Title;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String Content) {
		this.Content = Content;
	}

	public String getMsgType() {
		return MsgType;
	}

	public void setMsgType(String MsgType) {
		this.MsgType = MsgType;
	}

	public String getSendTime() {
		return SendTime;
	}

	public void setSendTime(String SendTime) {
		this.SendTime = SendTime;
	}

	public Object getReadTime() {
		return ReadTime;
	}

	public void setReadTime(Object ReadTime) {
		this.ReadTime = ReadTime;
	}

	public boolean isReceiverIsRead() {
		return ReceiverIsRead;
	}

	public void setReceiverIsRead(boolean ReceiverIsRead) {
		this.ReceiverIsRead = ReceiverIsRead;
	}

	public boolean isSenderIsDel() {
		return SenderIsDel;
	}

	public void setSenderIsDel(boolean SenderIsDel) {
		this.SenderIsDel = SenderIsDel;
	}

	public boolean isReaderIsDel() {
		return ReaderIsDel;
	}

	public void setReaderIsDel(boolean ReaderIsDel) {
		this.ReaderIsDel = ReaderIsDel;
	}

	public Object getExt1() {
		return Ext1;
	}

	public void setExt1(Object Ext1) {
		this.Ext1 = Ext1;
	}

	public Object getExt2() {
		return Ext2;
	}

	public void setExt2(Object Ext2) {
		this.Ext2 = Ext2;
	}

	public Object getEx_sender_name() {
		return ex_sender_name;
	}

	public void setEx_sender_name(Object ex_sender_name) {
		this.ex_sender_name = ex_sender_name;
	}

	public Object getEx_receiver_name() {
		return ex_receiver_name;
	}

	public void setEx_receiver_name(Object ex_receiver_name) {
		this.ex_receiver_name = ex_receiver_name;
	}

	public Object getSenderName() {
		return senderName;
	}

	public void setSenderName(Object senderName) {
		this.senderName = senderName;
	}

	public String getReceiverName() {
		return ReceiverName;
	}

	public void setReceiverName(String ReceiverName) {
		this.ReceiverName = ReceiverName;
	}

}
