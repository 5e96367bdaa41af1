/*
 * Serializable holder for a user's Alipay account name and number, balance, appraise grade and
 * user id, built by PayJsonParser.parseAlipayAccount through JsonUtil.
 */
package com.pritatec.pay.model;

import java.io.Serializable;

public class AccountInfo implements Serializable{

	private static final long serialVersionUID = 1L;

	private String alipayName;
	/**
	 * A float, so amounts such as 0.1 are held approximately.
	 */
	private float balance;
	private String appraiseGrade;
	private String alipayAccount;
	private int userId;

	/**
	 * PayJsonParser returns an instance from this constructor when parsing fails: null strings,
	 * balance 0 and user id 0.
	 */
	public AccountInfo(){}

	public AccountInfo(String alipayName, float balance, String appraiseGrade,
			String alipayAccount, int userId) {
		super();
		this.alipayName = alipayName;
		this.balance = balance;
		this.appraiseGrade = appraiseGrade;
		this.alipayAccount = alipayAccount;
		this.userId = userId;
	}

	public String getAlipayAccount() {
		return alipayAccount;
	}

	public String getAlipayName() {
		return alipayName;
	}

	public String getAppraiseGrade() {
		return appraiseGrade;
	}

	public float getBalance() {
		return balance;
	}

	public int getUserId() {
		return userId;
	}

	public void setAlipayAccount(String alipayAccount) {
		this.alipayAccount = alipayAccount;
	}

	public void setAlipayName(String alipayName) {
		this.alipayName = alipayName;
	}

	public void setAppraiseGrade(String appraiseGrade) {
		this.appraiseGrade = appraiseGrade;
	}

	public void setBalance(float balance) {
		this.balance = balance;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}



}
