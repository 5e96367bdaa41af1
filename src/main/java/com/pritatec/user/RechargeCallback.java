/*
 * Payment callback for the recharge screen: success opens the detail through openDetail, and
 * failure and cancel do nothing.
 */
package com.pritatec.user;

import com.pritatec.pay.ActionCallback;

class RechargeCallback implements ActionCallback {
	
	final RechargeActivity activity;
	
	RechargeCallback(RechargeActivity activity) {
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
