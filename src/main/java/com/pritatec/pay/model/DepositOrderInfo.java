/*
 * Serializable record of one deposit order: the cargo and its places, the truck and trucker, the
 * owner, cost, status, times and both sides' appraise scores. PayJsonParser.parsePayInAdvance
 * fills it from the pay/getPayInAdvance reply, and DepositTask sends it to its handler with what
 * 806. It holds no logic; every accessor reads or writes one field.
 */
package com.pritatec.pay.model;

import java.io.Serializable;

public class DepositOrderInfo implements Serializable {

	/**
	 * Kept at 1 across field changes; Java serialization matches fields by name, so fields added
	 * later read back as defaults.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Contact details for the cargo side, kept as plain strings with no format check.
	 */
	private String cargoContactPhone;
	private String ownerName;
	/**
	 * Appraise score tied to the trucker; a float, as is ownerAppraiseScore.
	 */
	private float truckerAppraiseScore;
	/**
	 * The empty fallback from PayJsonParser leaves every id at 0 and every string null.
	 */
	private int cargoId;
	private int truckId;
	private String cargoDstPlace;
	private int cargoUserId;
	/**
	 * Numeric status; orderStatusDec holds its text separately, and nothing here keeps the two in
	 * step.
	 */
	private int orderStatus;
	private String cargoName;
	/**
	 * The key that DepositTask's confirm, refund and pay-in-advance requests send as
	 * orderSerialNumber.
	 */
	private String orderSerialNumber;
	private String truckerName;
	/**
	 * A float, matching the orderCost that DepositTask.requestCreateOrderSerialNumber sends.
	 */
	private float orderCost;
	/**
	 * Start and end times stay strings; no parsing happens in this class.
	 */
	private String orderEndTime;
	private int truckUserId;
	private String cargoSrcPlace;
	private String cargoContactPerson;
	private String orderStartTime;
	private float ownerAppraiseScore;
	private int orderId;
	/**
	 * DepositTask's pay requests send a value under this same name.
	 */
	private String truckerPlateNumber;
	private String truckerPhone;
	/**
	 * The amount is a string, read together with cargoUnitName.
	 */
	private String cargoAmount;
	private String orderStatusDec;
	private String cargoUnitName;
	
	/**
	 * Used by PayJsonParser when parsing fails.
	 */
	public DepositOrderInfo(){}

	/**
	 * Twenty-four positional arguments with several ints and floats side by side. Swapping cargoId
	 * and truckId, for example, still compiles, so match the field order with care.
	 */
	public DepositOrderInfo(String cargoContactPhone, String ownerName,
			float truckerAppraiseScore, int cargoId, int truckId,
			String cargoDstPlace, int cargoUserId, int orderStatus,
			String cargoName, String orderSerialNumber, String truckerName,
			float orderCost, String orderEndTime, int truckUserId,
			String cargoSrcPlace, String cargoContactPerson,
			String orderStartTime, float ownerAppraiseScore, int orderId,
			String truckerPlateNumber, String truckerPhone, String cargoAmount,
			String orderStatusDec, String cargoUnitName) {
		super();
		this.cargoContactPhone = cargoContactPhone;
		this.ownerName = ownerName;
		this.truckerAppraiseScore = truckerAppraiseScore;
		this.cargoId = cargoId;
		this.truckId = truckId;
		this.cargoDstPlace = cargoDstPlace;
		this.cargoUserId = cargoUserId;
		this.orderStatus = orderStatus;
		this.cargoName = cargoName;
		this.orderSerialNumber = orderSerialNumber;
		this.truckerName = truckerName;
		this.orderCost = orderCost;
		this.orderEndTime = orderEndTime;
		this.truckUserId = truckUserId;
		this.cargoSrcPlace = cargoSrcPlace;
		this.cargoContactPerson = cargoContactPerson;
		this.orderStartTime = orderStartTime;
		this.ownerAppraiseScore = ownerAppraiseScore;
		this.orderId = orderId;
		this.truckerPlateNumber = truckerPlateNumber;
		this.truckerPhone = truckerPhone;
		this.cargoAmount = cargoAmount;
		this.orderStatusDec = orderStatusDec;
		this.cargoUnitName = cargoUnitName;
	}

	public String getCargoAmount() {
		return cargoAmount;
	}

	public String getCargoContactPerson() {
		return cargoContactPerson;
	}

	public String getCargoContactPhone() {
		return cargoContactPhone;
	}

	public String getCargoDstPlace() {
		return cargoDstPlace;
	}

	public int getCargoId() {
		return cargoId;
	}

	public String getCargoName() {
		return cargoName;
	}

	public String getCargoSrcPlace() {
		return cargoSrcPlace;
	}

	public String getCargoUnitName() {
		return cargoUnitName;
	}

	public int getCargoUserId() {
		return cargoUserId;
	}

	/**
	 * Returns the float as stored, with no rounding for display.
	 */
	public float getOrderCost() {
		return orderCost;
	}

	public String getOrderEndTime() {
		return orderEndTime;
	}

	public int getOrderId() {
		return orderId;
	}

	public String getOrderSerialNumber() {
		return orderSerialNumber;
	}

	public String getOrderStartTime() {
		return orderStartTime;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public String getOrderStatusDec() {
		return orderStatusDec;
	}

	public float getOwnerAppraiseScore() {
		return ownerAppraiseScore;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public int getTruckId() {
		return truckId;
	}

	public int getTruckUserId() {
		return truckUserId;
	}

	public float getTruckerAppraiseScore() {
		return truckerAppraiseScore;
	}

	public String getTruckerName() {
		return truckerName;
	}

	public String getTruckerPhone() {
		return truckerPhone;
	}

	public String getTruckerPlateNumber() {
		return truckerPlateNumber;
	}

	public void setCargoAmount(String cargoAmount) {
		this.cargoAmount = cargoAmount;
	}

	public void setCargoContactPerson(String cargoContactPerson) {
		this.cargoContactPerson = cargoContactPerson;
	}

	public void setCargoContactPhone(String cargoContactPhone) {
		this.cargoContactPhone = cargoContactPhone;
	}

	public void setCargoDstPlace(String cargoDstPlace) {
		this.cargoDstPlace = cargoDstPlace;
	}

	public void setCargoId(int cargoId) {
		this.cargoId = cargoId;
	}

	public void setCargoName(String cargoName) {
		this.cargoName = cargoName;
	}

	public void setCargoSrcPlace(String cargoSrcPlace) {
		this.cargoSrcPlace = cargoSrcPlace;
	}

	public void setCargoUnitName(String cargoUnitName) {
		this.cargoUnitName = cargoUnitName;
	}

	public void setCargoUserId(int cargoUserId) {
		this.cargoUserId = cargoUserId;
	}

	public void setOrderCost(float orderCost) {
		this.orderCost = orderCost;
	}

	public void setOrderEndTime(String orderEndTime) {
		this.orderEndTime = orderEndTime;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public void setOrderSerialNumber(String orderSerialNumber) {
		this.orderSerialNumber = orderSerialNumber;
	}

	public void setOrderStartTime(String orderStartTime) {
		this.orderStartTime = orderStartTime;
	}

	/**
	 * Updates only the number; set orderStatusDec too if the text should match.
	 */
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setOrderStatusDec(String orderStatusDec) {
		this.orderStatusDec = orderStatusDec;
	}

	public void setOwnerAppraiseScore(float ownerAppraiseScore) {
		this.ownerAppraiseScore = ownerAppraiseScore;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public void setTruckId(int truckId) {
		this.truckId = truckId;
	}

	public void setTruckUserId(int truckUserId) {
		this.truckUserId = truckUserId;
	}

	public void setTruckerAppraiseScore(float truckerAppraiseScore) {
		this.truckerAppraiseScore = truckerAppraiseScore;
	}

	public void setTruckerName(String truckerName) {
		this.truckerName = truckerName;
	}

	public void setTruckerPhone(String truckerPhone) {
		this.truckerPhone = truckerPhone;
	}

	public void setTruckerPlateNumber(String truckerPlateNumber) {
		this.truckerPlateNumber = truckerPlateNumber;
	}


}
