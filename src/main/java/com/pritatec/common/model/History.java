/*
 * Serializable bean of one history record as the server's list carries it; CallRecordRequest
 * parses pages of it into a List sent as what 21.
 */
package com.pritatec.common.model;

import java.io.Serializable;

/**
 * One entry of the user's history: what the user did (operateType 0 详情, 1 电话, 2 收藏, 6 搜索,
 * 7 服务, 8 违章, 9 娱乐) with which object (objectType 0 货源, 4 工具; objectId), when, titled.
 */
public class History implements Serializable {

	/**
	 * Serialized instances are read back only while they carry this same id.
	 */
	private static final long serialVersionUID = 1L;
	private int historyId;
	private int objectType;
	/**
	 * Together with objectType names the record's object, as passed to CallRecordRequest.record.
	 */
	private int objectId;
	private int operateType;
	private String title;
	/**
	 * Kept as the text received; no date parsing happens here.
	 */
	private String operateTime;

	public int getHistoryId() {
		return historyId;
	}
	public int getObjectId() {
		return objectId;
	}
	public int getObjectType() {
		return objectType;
	}
	public String getOperateTime() {
		return operateTime;
	}
	public int getOperateType() {
		return operateType;
	}
	public String getTitle() {
		return title;
	}
	public void setHistoryId(int historyId) {
		this.historyId = historyId;
	}
	public void setObjectId(int objectId) {
		this.objectId = objectId;
	}
	public void setObjectType(int objectType) {
		this.objectType = objectType;
	}
	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}
	public void setOperateType(int operateType) {
		this.operateType = operateType;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
