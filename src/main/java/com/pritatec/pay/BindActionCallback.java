/*
 * Two outcomes that carry no data; an implementer reacts only to whether the account exists.
 */
package com.pritatec.pay;

/**
 * The answer of the payment service's account check (PaymentClient.checkAccount), on the UI
 * thread: the account exists or it does not.
 */
public interface BindActionCallback {
	public void onSuccess();

	public void onFailure();
}
