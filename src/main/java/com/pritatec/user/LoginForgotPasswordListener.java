/*
 * Click listener on the login screen that opens RetrievePasswordActivity on top of it and leaves
 * the login screen in place.
 */
package com.pritatec.user;

import android.content.Intent;
import android.view.View;

/**
 * 忘记密码
 * 
 *
 */
class LoginForgotPasswordListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginForgotPasswordListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity.context, RetrievePasswordActivity.class));
	}

}
