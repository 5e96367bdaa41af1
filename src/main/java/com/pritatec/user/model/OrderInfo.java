package com.pritatec.user.model;

import java.io.Serializable;

/**
 * One pay-water entry in detail (recharge, transfer or withdraw), as pay/getPayWaterDetail sends
 * it. orderChanel: 1 Alipay, 2 bank card, 3 platform balance, 4 WeChat.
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
