/*
 * Click listener that empties the registration screen's password input whenever its view is
 * clicked.
 */
package com.pritatec.user;

import android.view.View;

/**
 * 清除密码
 * 
 *
 */
class RegisterClearPasswordListener implements View.OnClickListener {

	final RegisterActivity activity;
	
	RegisterClearPasswordListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onClick(View view) {
		activity.passwordInput.setText("");
	}

}
