/*
 * Describes one saved favorite owned by userId that points at another object through objectType
 * and objectId. Read the two together: objectId alone does not say which kind of item it refers
 * to, and the type is a bare int that is never checked.
 */
package com.pritatec.common.model;

import java.io.Serializable;

public class Favorite implements Serializable{
	private static final long serialVersionUID = 1L;
	private int favoriteId;
	private int objectType; // 1货源 , 2车辆
	private int objectId;
	private String favoriteTitle;
	private String insertTime;
	private int userId;
	
	public int getFavoriteId() {
		return favoriteId;
	}
	public String getFavoriteTitle() {
		return favoriteTitle;
	}
	public String getInsertTime() {
		return insertTime;
	}
	public int getObjectId() {
		return objectId;
	}
	public int getObjectType() {
		return objectType;
	}
	public int getUserId() {
		return userId;
	}
	public void setFavoriteId(int favoriteId) {
		this.favoriteId = favoriteId;
	}
	public void setFavoriteTitle(String favoriteTitle) {
		this.favoriteTitle = favoriteTitle;
	}
	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}
	public void setObjectId(int objectId) {
		this.objectId = objectId;
	}
	public void setObjectType(int objectType) {
		this.objectType = objectType;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
