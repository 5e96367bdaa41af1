/*
 * Applies messages posted on the account screen's handler. Message -101 closes the loading
 * indicator and toasts its text. Message 4 shows the balance followed by a yuan sign, and shows
 * either the bound account or a not-bound label. Message 3 toasts its text and closes the screen.
 */
package com.pritatec.user;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.pay.model.AccountInfo;

class MyAccountHandler extends Handler {

	final MyAccountActivity activity;
	
	MyAccountHandler(MyAccountActivity activity) {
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
				activity.balanceView.setText(info.getBalance() + "元");
				if (RegexUtils.isBlank(info.getAlipayAccount())) {
					activity.accountView.setText("未绑定账户");
				} else {
					activity.accountView.setText(info.getAlipayAccount());
				}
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
