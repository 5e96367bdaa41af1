/*
 * When the user confirms the dialog, sends a refund request for the deposit identified by the
 * activity's serial number. Results are posted to the activity's handler.
 */
package com.pritatec.order;

import com.pritatec.pay.parser.DepositTask;
import com.pritatec.common.view.ConfirmListener2;

class DepositSuccessRefundListener implements ConfirmListener2 {

	final DepositSuccessActivity activity;

	/**
	 * 构造为{@link DepositSuccessRefundListener}赋值
	 *
	 */
	DepositSuccessRefundListener(DepositSuccessActivity activity) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.pritatec.common.view.ConfirmListener2#onConfirm()
	 */
	@Override
	public void onConfirm() {
		// 调用退款接口
		new DepositTask(activity.context, activity.handler).requestRefund(activity.serialNumber);
	}

}
