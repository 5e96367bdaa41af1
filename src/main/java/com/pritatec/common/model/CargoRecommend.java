/*
 * Carries one cargo recommendation: the cargo id, an md5Id int, the message, title and time, and
 * the trucker user id. The favorited flag sits alongside it, and nothing here ties it to any
 * stored favorite.
 */
package com.pritatec.common.model;

import java.io.Serializable;

public class CargoRecommend implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private int cargoId;
	private int md5Id;
	
	private String recommendMsg;
	/**
	 * Kept as a string, so no date parsing or checking happens here.
	 */
	private String recommendTime;
	private String recommendTitle;
	private int truckerUserId;
	
	/**
	 * False on a new object; only setFavorited changes it.
	 */
	private boolean favorited;
	
	//是否已经被收藏  true表示已收藏
	public boolean isFavorited() {
		return favorited;
	}
	
	public int getCargoId() {
		return cargoId;
	}
	
	public int getMd5Id() {
		return md5Id;
	}
	
	public String getRecommendMsg() {
		return recommendMsg;
	}
	
	public String getRecommendTime() {
		return recommendTime;
	}
	
	public String getRecommendTitle() {
		return recommendTitle;
	}
	
	public int getTruckerUserId() {
		return truckerUserId;
	}

	public void setFavorited(boolean favorited) {
		this.favorited = favorited;
	}
	
	public void setCargoId(int cargoId) {
		this.cargoId = cargoId;
	}
	
	public void setMd5Id(int md5Id) {
		this.md5Id = md5Id;
	}

	public void setRecommendMsg(String recommendMsg) {
		this.recommendMsg = recommendMsg;
	}

	public void setRecommendTime(String recommendTime) {
		this.recommendTime = recommendTime;
	}

	public void setRecommendTitle(String recommendTitle) {
		this.recommendTitle = recommendTitle;
	}

	public void setTruckerUserId(int truckerUserId) {
		this.truckerUserId = truckerUserId;
	}
}
