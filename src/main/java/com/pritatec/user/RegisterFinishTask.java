/*
 * Delayed task that sets result code 501 on the registration screen and then closes it.
 */
package com.pritatec.user;

class RegisterFinishTask implements Runnable {

	final RegisterHandler registerHandler;

	RegisterFinishTask(RegisterHandler registerHandler) {
		this.registerHandler = registerHandler;
	}

	@Override
	public void run() {
		this.registerHandler.activity.setResult(501);
		this.registerHandler.activity.finish();
	}

}
