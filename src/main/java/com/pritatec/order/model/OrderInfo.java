/*
 * Read-only holder of one order: every field is private and has a getter but no setter. It is
 * Serializable, so it can travel as an intent extra. Every field is a boxed or reference type and
 * may be null, which is why OrderDetailsActivity checks the two statuses before unboxing them.
 */
package com.pritatec.order.model;

import java.io.Serializable;

/**
 * One order taken for a cargo offer with one of my trucks (order/getMyOrderList,
 * order/getOrderDetailByOrderID). The pair of statuses tells its state: cargo 1 and truck 1 done,
 * cargo 1 and truck 0 waiting for me, cargo 0 and truck 1 waiting for the cargo owner; any other
 * pair is no longer valid.
 */
public class OrderInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Boxed, so it is null when absent.
	 */
	private Integer orderId;
	private String srcPlace;
	private String dstPlace;
	private String cargoName;
	private String cargoContactPerson;
	private String cargoContactPhone;
	private String truckerPlateNumber;
	private String orderTime;
	/**
	 * A boxed Short: null means no status, and callers must test for it before comparing it as a
	 * number.
	 */
	private Short orderCargoStatus;
	private Short orderTruckStatus;

	public Integer getOrderId() {
		return orderId;
	}
	public String getSrcPlace() {
		return srcPlace;
	}
	public String getDstPlace() {
		return dstPlace;
	}
	public String getCargoName() {
		return cargoName;
	}
	public String getCargoContactPerson() {
		return cargoContactPerson;
	}
	public String getCargoContactPhone() {
		return cargoContactPhone;
	}
	public String getTruckerPlateNumber() {
		return truckerPlateNumber;
	}
	public String getOrderTime() {
		return orderTime;
	}
	public Short getOrderCargoStatus() {
		return orderCargoStatus;
	}
	public Short getOrderTruckStatus() {
		return orderTruckStatus;
	}
}
