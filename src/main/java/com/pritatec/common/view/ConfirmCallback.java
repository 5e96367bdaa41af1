/*
 * Single-method callback; ConfirmPaymentDialog calls it when confirm is tapped.
 */
package com.pritatec.common.view;

/**
 * Callback for a confirm button.
 */
public interface ConfirmCallback {
	public void onConfirm();
}
