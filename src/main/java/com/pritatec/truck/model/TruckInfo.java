/*
 * Holds a truck's fields for display and for passing between screens. Apart from truckStatus, the
 * fields have only getters, so values arrive through field-level mapping or Java serialization.
 * MyTruckDetailActivity, for example, turns it into JSON with JsonUtil to hand it to the edit
 * screen.
 */
package com.pritatec.truck.model;

import java.io.Serializable;

/**
 * A truck of the logged-in user as the server sends it (truck/getMyTruckList,
 * truck/getTruckInfoById). Status 3 is idle, 4 in use; validation 0 under review, 1 passed, 2
 * refused. The four expected flows are the forward cities 1 to 4, blank when unused.
 */
public class TruckInfo implements Serializable {

	/**
	 * Kept fixed so a serialized TruckInfo still reads back after compatible field changes; change
	 * it only when old serialized forms must be rejected.
	 */
	private static final long serialVersionUID = 1L;

	private int truckId;
	private String truckPlateNumber;
	private String truckType;
	/**
	 * Boxed, so it can be null when absent, unlike the int fields, which default to 0.
	 */
	private Integer truckTypeCode;
	/** Load in tons, as text. */
	private String truckCapacity;
	/** Length in metres, as text; "23" means 23 metres and over. */
	private String truckLength;
	private String truckPic;
	private String truckLicensePic;
	/**
	 * An absent value reads as 0, which the detail screen shows as busy.
	 */
	private int truckStatus;
	/**
	 * An absent value reads as 0, which the detail screen shows as 审核中.
	 */
	private int truckValidationStatus;
	private String currentAddrTxt;
	private String truckForwardCity1;
	private String truckForwardCity2;
	private String truckForwardCity3;
	private String truckForwardCity4;
	/**
	 * Each code pairs with the forward city name of the same number.
	 */
	private String truckForwardCity1Code;
	private String truckForwardCity2Code;
	private String truckForwardCity3Code;
	private String truckForwardCity4Code;

	public TruckInfo() {
	}

	public int getTruckId() {
		return truckId;
	}

	public String getTruckPlateNumber() {
		return truckPlateNumber;
	}

	public String getTruckType() {
		return truckType;
	}

	public Integer getTruckTypeCode() {
		return truckTypeCode;
	}

	public String getTruckCapacity() {
		return truckCapacity;
	}

	public String getTruckLength() {
		return truckLength;
	}

	public String getTruckPic() {
		return truckPic;
	}

	public String getTruckLicensePic() {
		return truckLicensePic;
	}

	public int getTruckStatus() {
		return truckStatus;
	}

	/**
	 * The only mutator; every other field is fixed once the object is built.
	 */
	public void setTruckStatus(int truckStatus) {
		this.truckStatus = truckStatus;
	}

	public int getTruckValidationStatus() {
		return truckValidationStatus;
	}

	public String getCurrentAddrTxt() {
		return currentAddrTxt;
	}

	public String getTruckForwardCity1() {
		return truckForwardCity1;
	}

	public String getTruckForwardCity2() {
		return truckForwardCity2;
	}

	public String getTruckForwardCity3() {
		return truckForwardCity3;
	}

	public String getTruckForwardCity4() {
		return truckForwardCity4;
	}

	public String getTruckForwardCity1Code() {
		return truckForwardCity1Code;
	}

	public String getTruckForwardCity2Code() {
		return truckForwardCity2Code;
	}

	public String getTruckForwardCity3Code() {
		return truckForwardCity3Code;
	}

	public String getTruckForwardCity4Code() {
		return truckForwardCity4Code;
	}
}
