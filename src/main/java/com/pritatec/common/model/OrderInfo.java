/*
 * Names one order by its serial number and an int type code, the only two values this class
 * carries; the type is neither checked nor limited.
 */
package com.pritatec.common.model;

import java.io.Serializable;

public class OrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String orderSerialNumber; //订单流水号
	private int orderType; // 1为货源订单，2为车辆订单
	
	public String getOrderSerialNumber() {
		return orderSerialNumber;
	}
	
	public int getOrderType() {
		return orderType;
	}
	
	public void setOrderSerialNumber(String orderSerialNumber) {
		this.orderSerialNumber = orderSerialNumber;
	}
	
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
}
