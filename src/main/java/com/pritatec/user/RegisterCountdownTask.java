/*
 * Timer task that posts message 2000 on each run, so countdown ticks are handled on the handler's
 * thread rather than the timer's.
 */
package com.pritatec.user;

import java.util.TimerTask;

class RegisterCountdownTask extends TimerTask {

	final RegisterHandler registerHandler;
	
	RegisterCountdownTask(RegisterHandler registerHandler) {
		this.registerHandler = registerHandler;
	}
	
	public void run() {
		this.registerHandler.activity.handler.sendEmptyMessage(2000);
	}

};
