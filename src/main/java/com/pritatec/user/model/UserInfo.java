/*
 * ORMLite entity and Serializable value for the current user; LoginStore saves it through UserDao
 * and AppSession holds it. The class keeps the implicit no-argument constructor that ORMLite needs
 * to build rows, plus plain getters and setters for every column.
 */
package com.pritatec.user.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The logged-in driver as the server sends it; kept in the local table "UserInfo" by UserDao.
 */
@DatabaseTable(tableName = "UserInfo")
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Because of id = true, userId is the primary key, and the app supplies it rather than the
	 * database generating it.
	 */
	@DatabaseField(id = true)
	private int userId;
	@DatabaseField
	private String userPhone;
	/** 0 driver, 1 cargo owner. */
	@DatabaseField
	private int userType;
	/** 0 not verified, 1 under review, 2 verified, 3 refused. */
	@DatabaseField
	private Short idValidationStatus;
	@DatabaseField
	private String userHeadPic;

	public int getUserId() {
		return userId;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	public String getUserPhone() {
		return userPhone;
	}
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
	public int getUserType() {
		return userType;
	}
	public void setUserType(int userType) {
		this.userType = userType;
	}
	/**
	 * May return null; UserInfoActivity treats null as 0.
	 */
	public Short getIdValidationStatus() {
		return idValidationStatus;
	}
	public void setIdValidationStatus(Short idValidationStatus) {
		this.idValidationStatus = idValidationStatus;
	}
	public String getUserHeadPic() {
		return userHeadPic;
	}
	public void setUserHeadPic(String userHeadPic) {
		this.userHeadPic = userHeadPic;
	}
}
