/*
 * Starts a login on click, but only when the activity's validateInput passes. It then shows a
 * loading indicator and sends the trimmed phone and the untrimmed password, with the reply going
 * to the activity's handler.
 */
package com.pritatec.user;

import android.view.View;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.user.api.UserRequest;

class LoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		if (activity.validateInput()) {

			LoadingUtil.show(activity.context, "正在登录,请稍后...");

			new UserRequest(activity.context, activity.handler).getUserLogin(activity.phoneInput.getText().toString().trim(), activity.passwordInput.getText().toString());
		}
	}

}
