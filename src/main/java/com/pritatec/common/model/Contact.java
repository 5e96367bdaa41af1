/*
 * Plain bean of a contact: name and phone filled by setters, and the invitated flag.
 */
package com.pritatec.common.model;

/**
 * A contact of the phone book or the SIM card: name, phone with the country code taken off, and
 * whether the user has invited it already.
 */
public class Contact {
	private String name;
	private String phone;
	/**
	 * False until set; name and phone stay null until set.
	 */
	private boolean invitated;

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public boolean isInvitated() {
		return invitated;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setInvitated(boolean invitated) {
		this.invitated = invitated;
	}
}
