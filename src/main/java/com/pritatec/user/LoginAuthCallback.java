/*
 * Dialog callback shown after a login when the user's ID validation status is 0. Confirming opens
 * UserAuthActivity and closes the login screen; cancelling sets result code 501 and closes it.
 */
package com.pritatec.user;

import android.content.Intent;

import com.pritatec.common.view.ConfirmCallback2;

/**
 * 去认证
 * 
 *
 */
class LoginAuthCallback implements ConfirmCallback2 {

	final LoginHandler loginHandler;
	
	LoginAuthCallback(LoginHandler loginHandler) {
		this.loginHandler = loginHandler;
	}

	@Override
	public void onConfirm() {
		loginHandler.activity.startActivity(new Intent(loginHandler.activity.context, UserAuthActivity.class));
		loginHandler.activity.finish();
	}

	@Override
	public void onCancel() {
		loginHandler.activity.setResult(501);
		loginHandler.activity.finish();
	}

}
