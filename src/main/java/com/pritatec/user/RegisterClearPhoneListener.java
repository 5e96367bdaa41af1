/*
 * Click listener that empties the registration screen's phone input whenever its view is clicked.
 */
package com.pritatec.user;

import android.view.View;

/**
 * 清除手机号
 * 
 *
 */
class RegisterClearPhoneListener implements View.OnClickListener {

	final RegisterActivity activity;
	
	RegisterClearPhoneListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View view) {
		activity.phoneInput.setText("");
	}

}
