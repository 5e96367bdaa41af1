/*
 * Holds one compile-time constant, inlined as -1 wherever it is used; it has no state or
 * behaviour.
 */
package com.pritatec.truck.model;

/**
 * Status filter of the truck list requests (sent as truckStatus). Every list of the app asks for
 * all trucks, so it is -1, "no filter".
 */
public class TruckListParams {

	public static final int STATUS_ALL = -1;
}
