/*
 * On click, tests the trimmed phone with RegexUtils.isPhoneNumber. If it matches, sends
 * checkRegisterPhone for it, with the reply going to the activity's handler; otherwise it toasts a
 * format error.
 */
package com.pritatec.user;

import android.view.View;

import com.pritatec.common.util.ToastUtil;
import com.pritatec.frame.util.RegexUtils;
import com.pritatec.user.api.UserRequest;

/**
 * 发送验证码
 * 
 *
 */
class RegisterSendCodeListener implements View.OnClickListener {

	final RegisterActivity activity;
	
	RegisterSendCodeListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View view) {
		if (RegexUtils.isPhoneNumber(activity.phoneInput.getText().toString().trim())) {
			new UserRequest(activity.context, activity.handler).checkRegisterPhone(activity.phoneInput.getText().toString().trim());
		} else {
			ToastUtil.show(activity.context, "手机号码格式不正确");
		}
	}

}
