/*
 * Records one invitation sent by userId to a phone number, together with its verification state
 * and a status string. The fields are independent and unchecked. Because status mixes several
 * codes in one string, it should be compared as text, for example against "11", and read only
 * after isSucess has been tested.
 */
package com.pritatec.common.model;

import java.io.Serializable;

public class InviteRecord implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String insertTime;			//记录时间
	private String inviteContactName;	//被邀请人昵称  有可能为空
	private String invitePhone;			//被邀请人手机号
	private int isSucess;				//0为待验证  1为验证成功
	private String status;				//仅在verify为1的时候使用，表明此人是货主还是车主，0货主 1车主     0和1 表示是否是车辆非常车   10   11 标识已审核通过，获得积分数量
	private int userId;					//邀请人
	
	public int getId() {
		return id;
	}
	public String getInsertTime() {
		return insertTime;
	}
	public String getInviteContactName() {
		return inviteContactName;
	}
	public String getInvitePhone() {
		return invitePhone;
	}
	public int getIsSucess() {
		return isSucess;
	}
	public String getStatus() {
		return status;
	}
	public int getUserId() {
		return userId;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setInsertTime(String insertTime) {
		this.insertTime = insertTime;
	}
	public void setInviteContactName(String inviteContactName) {
		this.inviteContactName = inviteContactName;
	}
	public void setInvitePhone(String invitePhone) {
		this.invitePhone = invitePhone;
	}
	public void setIsSucess(int isSucess) {
		this.isSucess = isSucess;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
