/*
 * Immutable place for MapActivity: SearchNearbyActivity builds one from a suggestion, and
 * PlaceOverlay adds a marker for each and fits the view around them. It is Serializable so an
 * ArrayList of them can travel as an intent extra.
 */
package com.pritatec.common.model;

import java.io.Serializable;

/**
 * A place MapActivity shows: its name, address and point (degrees).
 */
public class PlaceInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private String address;
	/**
	 * Set once in the constructor; there are no setters.
	 */
	private double latitude;
	private double longitude;

	public PlaceInfo(String name, String address, double latitude, double longitude) {
		this.name = name;
		this.address = address;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
