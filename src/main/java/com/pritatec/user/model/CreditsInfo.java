/*
 * Holds two point counts behind getters; nothing here sets them, so both read 0 until filled from
 * outside.
 */
package com.pritatec.user.model;

/**
 * The points of the user: available and frozen.
 */
public class CreditsInfo {
	private int availableCredits;
	private int freezingCredits;

	public int getAvailableCredits() {
		return availableCredits;
	}
	public int getFreezingCredits() {
		return freezingCredits;
	}
}
