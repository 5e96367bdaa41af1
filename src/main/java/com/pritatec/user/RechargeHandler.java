/*
 * Continues a recharge when message 1 brings a serial number. The number is stored on the
 * activity; if it is not blank, it is passed with the typed amount to the payment client. A blank
 * number only shows a retry toast.
 */
package com.pritatec.user;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.RegexUtils;

class RechargeHandler extends Handler {
	
	final RechargeActivity activity;
	
	RechargeHandler(RechargeActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // 充值
			activity.serialNo = (String)msg.obj;
			if (!RegexUtils.isBlank(activity.serialNo)) {
				activity.paymentClient.pay(activity.serialNo, "充值", "个人充值", activity.moneyInput.getText().toString());
			} else {
				ToastUtil.show(activity.context, "交易号获取失败，请重试");
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
