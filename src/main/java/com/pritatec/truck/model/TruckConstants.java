package com.pritatec.truck.model;

/**
 * Validation filters of the truck list requests (sent as truckValidationStatus). Every list of
 * the app asks for all trucks, so each of them is -1, "no filter".
 */
public class TruckConstants {

	public static final int status = -1;
	public static final int STATUS_ALL = -1;
	public static final int TYPE = -1;
	public static final int type = -1;
}
