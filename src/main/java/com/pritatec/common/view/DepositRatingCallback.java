/*
 * Receives the star rating chosen for a deposit order's other party.
 */
package com.pritatec.common.view;

/**
 * Callback for the rating given to the other party of a deposit order (1 to 5 stars).
 */
public interface DepositRatingCallback {
	public void onRate(float rating);
}
