/*
 * Handles deposit payment results on the main thread. A -101 failure hides the loading indicator
 * and shows the message text. Codes 803 and 801 first store the returned serial number on the
 * activity, then complete the payment or call retryPay.
 */
package com.pritatec.order;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;

class ConfirmDepositHandler extends Handler {

	final ConfirmDepositActivity activity;

	/**
	 * 构造为{@link ConfirmDepositHandler}赋值
	 *
	 */
	ConfirmDepositHandler(ConfirmDepositActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		// An exception, such as a failed cast of msg.obj, is printed and swallowed, so the message
		// still reaches the base handler.
		try {
			switch (msg.what) {
			case -101: // 接口返回失败
				LoadingUtil.dismiss();
				ToastUtil.show(activity.context, msg.obj.toString());
				break;
			case 803: // 交易成功
				activity.serialNumber = (String) msg.obj;
				activity.onPaySuccess();
				break;
			case 801: // 第一次交易失败， 调用重新支付接口
				activity.serialNumber = (String) msg.obj;
				activity.retryPay();
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.handleMessage(msg);
	}

}
