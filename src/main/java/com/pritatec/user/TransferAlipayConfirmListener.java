/*
 * Confirm callback that, once the user confirms, sends the activity's orderType, transferWay and
 * userType with the raw account and amount texts to AlipayRequest.createOrderSerialNumber. All of
 * these are read at confirm time, not when the callback is built.
 */
package com.pritatec.user;

import com.pritatec.common.view.ConfirmCallback;
import com.pritatec.user.api.AlipayRequest;

class TransferAlipayConfirmListener implements ConfirmCallback {
	
	final TransferAccountActivity activity;
	
	TransferAlipayConfirmListener(
			TransferAccountActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// Argument order is orderType, transferWay, userType, account, amount, unlike
		// payByPlatformAccount; the reply arrives on activity.handler.
		new AlipayRequest( activity.context, activity.handler )
			.createOrderSerialNumber( activity.orderType, 
					activity.transferWay,
					activity.userType,
					activity.accountInput.getText().toString(),
					activity.amountInput.getText().toString() );
	}

}
