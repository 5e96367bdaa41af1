/*
 * Click listener that empties the login screen's phone input whenever its view is clicked.
 */
package com.pritatec.user;

import android.view.View;

/**
 * 清除手机
 * 
 * 
 */
class LoginClearPhoneListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginClearPhoneListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.phoneInput.setText("");
	}

}
