/*
 * Serializable detail holder with getters only, so it can be passed in an Intent extra. Unlike
 * OrderRecord, orderCost is kept as text here, while orderChanel is an int code read through
 * getOrderChanel.
 */
package com.pritatec.user.model;

import java.io.Serializable;

/**
 * One pay-water entry in detail (recharge, transfer or withdraw), as pay/getPayWaterInformation
 * sends it. orderChanel: 1 platform balance, 2 Alipay, 3 WeChat, 4 UnionPay.
 */
public class OrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String orderSerialNumber;
	private String orderCost;
	private String insetTime;
	private int orderChanel;
	private String orderStatusDec;
	private String accountNumber;

	public String getOrderCost() {
		return orderCost;
	}
	public String getInsetTime() {
		return insetTime;
	}
	public int getOrderChanel() {
		return orderChanel;
	}
	public String getOrderStatusDec() {
		return orderStatusDec;
	}
	public String getAccountNumber() {
		return accountNumber;
	}
}
