/*
 * Dialog callback offered after registration when the new user is unverified. Confirming opens
 * UserAuthActivity for a result with request code 500 and leaves this screen open; cancelling sets
 * result 501 and closes the screen.
 */
package com.pritatec.user;

import android.content.Intent;

import com.pritatec.common.view.ConfirmCallback2;

class RegisterAuthCallback implements ConfirmCallback2 {

	final RegisterHandler registerHandler;

	RegisterAuthCallback(RegisterHandler registerHandler) {
		this.registerHandler = registerHandler;
	}

	@Override
	public void onConfirm() {
		this.registerHandler.activity.startActivityForResult(new Intent(
				this.registerHandler.activity.context, UserAuthActivity.class), 500);
	}

	@Override
	public void onCancel() {
		this.registerHandler.activity.setResult(501);
		this.registerHandler.activity.finish();
	}

}
