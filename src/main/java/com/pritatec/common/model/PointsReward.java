/*
 * Carries one points reward: an int code for the task, whether it was already claimed, and how
 * many points it gives.
 */
package com.pritatec.common.model;

import java.io.Serializable;

public class PointsReward implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Held as an int, so codes written with a leading zero arrive as 1 through 7.
	 */
	private int code;			//01完善个人信息   02完善车辆信息  03上传行驶证   04上传驾驶证   05甲证（货车车牌）照   06上传车主/车队身份证   07首次发布5单货源
	private boolean received;	//此奖励是否已领取
	private int points;			//积分数额

	public int getCode() {
		return code;
	}

	public int getPoints() {
		return points;
	}

	public boolean isReceived() {
		return received;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public void setReceived(boolean received) {
		this.received = received;
	}
}
