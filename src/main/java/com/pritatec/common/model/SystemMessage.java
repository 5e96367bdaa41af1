package com.pritatec.common.model;

import java.io.Serializable;

/**
 * All fields start at 0 or null until set. msgType accepts any int, not just 1 or 2, and
 * insertTime is never parsed here.
 */
public class SystemMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	private String insertTime;
	private int msgType;                    //1为系统消息，2为推送消息
	private int systemId;                      
	private String systemTitle;
	private String systemContent; 
	private int userId;
	
	/**
	 * count is independent of systemId, and nothing here updates it.
	 */
	private int count;	//该条消息推送次数
	private String url;	
	/**
	 * The order a push message is about. Transient, so Gson leaves it out: the push carries it
	 * as a JSON string, which the receiver parses on its own.
	 */
	private transient OrderInfo contentObj;

	public int getCount() {
		return count;
	}
	public String getInsertTime() {
		return insertTime;
	}
	public int getMsgType() {
		return msgType;
	}
	
	public String getSystemContent() {
		return systemContent;
	}
	public int getSystemId() {
		return systemId;
	}
	public String getSystemTitle() {
		return systemTitle;
	}
	/**
	 * The push receiver's name for msgType, read as 0 recommended cargo, 1 web page, 2 order.
	 */
	public int getType() {
		return msgType;
	}
	public String getTitle() {
		return systemTitle;
	}
	public OrderInfo getContentObj() {
		return contentObj;
	}
	public String getUrl() {
		return url;
	}
	public int getUserId() {
		return userId;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}
	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}
	public void setSystemContent(String systemContent) {
		this.systemContent = systemContent;
	}
	public void setSystemId(int systemId) {
		this.systemId = systemId;
	}
	public void setSystemTitle(String systemTitle) {
		this.systemTitle = systemTitle;
	}
	public void setContentObj(OrderInfo contentObj) {
		this.contentObj = contentObj;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
}
