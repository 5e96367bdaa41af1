/*
 * Confirm callback that pays from the platform balance. On confirm it calls
 * AlipayRequest.payByPlatformAccount with the activity's orderType, transferWay and userType and
 * the untrimmed account and amount texts, all read when the user confirms rather than when the
 * callback is made.
 */
package com.pritatec.user;

import com.pritatec.common.view.ConfirmCallback;
import com.pritatec.user.api.AlipayRequest;

class TransferBalanceCompanyConfirmListener implements ConfirmCallback {
	
	final TransferAccountActivity activity;
	
	TransferBalanceCompanyConfirmListener(
			TransferAccountActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// Argument order is orderType, account, transferWay, userType, amount, unlike
		// createOrderSerialNumber; the reply arrives on activity.handler.
		new AlipayRequest( activity.context, activity.handler )
					.payByPlatformAccount( activity.orderType, 
							activity.accountInput.getText().toString(), 
							activity.transferWay, activity.userType,
							activity.amountInput.getText().toString() );
	}

}
