/*
 * Serializable list-row holder with getters only. orderCost is a double here, so a withdrawal of
 * 50 reads as -50.0, while OrderInfo keeps the cost as text.
 */
package com.pritatec.user.model;

import java.io.Serializable;

/**
 * One row of the pay-water list. orderType: 1 recharge, 2 deposit, 3 transfer, 4 withdraw;
 * orderCost is negative for money going out.
 */
public class OrderRecord implements Serializable {
	private static final long serialVersionUID = 1L;
	private int orderType;
	private String orderSerialNumber;
	/**
	 * The sign of this value tells which way the money went.
	 */
	private double orderCost;
	private String counterpartiesName;
	private String insetTime;
	private String orderStatusDec;

	public int getOrderType() {
		return orderType;
	}
	public String getOrderSerialNumber() {
		return orderSerialNumber;
	}
	public double getOrderCost() {
		return orderCost;
	}
	public String getCounterpartiesName() {
		return counterpartiesName;
	}
	public String getInsetTime() {
		return insetTime;
	}
	public String getOrderStatusDec() {
		return orderStatusDec;
	}
}
