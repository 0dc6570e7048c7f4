/*
 * Holds one timeline entry as six text fields, each read and written through its own accessor with
 * no checks or parsing.
 */
package com.fenvivex.hurong.bean;

public class TimeLinInfo {

	//借款进展
	private String eventName;
	/**
	 * A text date that is never parsed. Sorting entries by it compares strings, which follows date
	 * order only for a fixed-width, year-first format.
	 */
	private String eventDate;
	private String eventNode;
	private String eventStatus;
	
	//回款
	private String eventDes;
	/**
	 * An image reference kept as text; nothing here checks its form.
	 */
	private String eventNodePic;
	
	public String getEventName() {
		return eventName;
	}
	
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}
	
	public String getEventDate() {
		return eventDate;
	}
	
	public void setEventDate(String eventDate) {
		this.eventDate = eventDate;
	}
	
	public String getEventNode() {
		return eventNode;
	}
	
	public void setEventNode(String eventNode) {
		this.eventNode = eventNode;
	}
	
	public String getEventDes() {
		return eventDes;
	}
	
	public void setEventDes(String eventDes) {
		this.eventDes = eventDes;
	}
	
	public String getEventNodePic() {
		return eventNodePic;
	}
	
	public void setEventNodePic(String eventNodePic) {
		this.eventNodePic = eventNodePic;
	}

	public String getEventStatus() {
		return eventStatus;
	}

	public void setEventStatus(String eventStatus) {
		this.eventStatus = eventStatus;
	}
	
}
