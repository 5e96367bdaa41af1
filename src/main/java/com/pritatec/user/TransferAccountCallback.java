/*
 * Payment callback for a transfer. Success opens the transfer detail through
 * activity.openDetail(); failure and cancel do nothing.
 */
package com.pritatec.user;

import com.pritatec.pay.ActionCallback;

class TransferAccountCallback implements ActionCallback {
	final TransferAccountActivity activity;
	
	TransferAccountCallback(
			TransferAccountActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.openDetail();
	}

	@Override
	public void onFailure() {

	}

	@Override
	public void onCancel() {

	}
}
