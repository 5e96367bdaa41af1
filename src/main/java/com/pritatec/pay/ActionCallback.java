package com.pritatec.pay;

/**
 * The answer of a payment (PaymentClient.pay), on the UI thread. A screen overrides what it acts
 * on; the rest do nothing.
 */
public interface ActionCallback {

	/** Paid. */
	public default void onSuccess() {
	}

	/** Not paid. */
	public void onFailure();

	/** The payer gave up. */
	public void onCancel();

	/** The payment is to be tried again. */
	public default void onRetry() {
	}
}
