/*
 * Applies messages posted on the bind screen's handler to that screen. Message -101 closes the
 * loading indicator and toasts its text, message 4 fills the name and account inputs from an
 * AccountInfo, and message 3 toasts its text and closes the screen.
 */
package com.pritatec.user;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.pay.model.AccountInfo;

class BindAccountHandler extends Handler {
	
	final BindAccountActivity activity;
	
	BindAccountHandler(BindAccountActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -101:
			LoadingUtil.dismiss();
			ToastUtil.show(activity.context, msg.obj.toString());
			break;
		case 4: // 获得支付宝收款信息
			AccountInfo info = (AccountInfo)msg.obj;
			if (info != null) {
				activity.nameInput.setText(info.getAlipayName());
				activity.accountInput.setText(info.getAlipayAccount());
			}
			break;
		case 3:
			ToastUtil.show(activity.context, msg.obj.toString());
			activity.finish();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
	
}
