/*
 * Reacts to the result of a bind check: on success it sends the account and name typed on the bind
 * screen to the Alipay bind request, and on failure it shows a toast.
 */
package com.pritatec.user;

import com.pritatec.common.util.ToastUtil;
import com.pritatec.pay.BindActionCallback;
import com.pritatec.user.api.AlipayRequest;

class BindAccountCallback implements BindActionCallback {
	
	final BindAccountActivity activity;
	
	BindAccountCallback(BindAccountActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public void onSuccess() {
		new AlipayRequest(activity.context, activity.handler).bindAlipay(activity.accountInput.getText().toString(), activity.nameInput.getText().toString());
	}

	// 不是真实可用的支付宝账号
	@Override
	public void onFailure() {
		ToastUtil.show(activity.context, "该支付宝账号不存在");
	}
	
}
