package com.pritatec.truck.model;

/**
 * Status filters of the truck list requests (sent as truckStatus). Every list of the app asks for
 * all trucks, so each of them is -1, "no filter".
 */
public class TruckListParams {

	public static final int listType = -1;
	public static final int TYPE_ALL = -1;
	public static final int STATUS = -1;
	public static final int params = -1;
}
