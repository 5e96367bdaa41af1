/*
 * Holds one compile-time constant, so callers inline -1 where they use it.
 */
package com.pritatec.truck.model;

/**
 * Validation filter of the truck list requests (sent as truckValidationStatus). Every list of
 * the app asks for all trucks, so it is -1, "no filter".
 */
public class TruckConstants {

	public static final int VALIDATION_ALL = -1;
}
