/*
 * A Timer tick for the retrieve-password countdown. Each run posts message 2000, so the button
 * update happens in the activity's handler.
 */
package com.pritatec.user;

import java.util.TimerTask;

class RetrievePasswordCountdownTask extends TimerTask {
	 final RetrievePasswordHandler handler;

	 RetrievePasswordCountdownTask(RetrievePasswordHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
    	handler.activity.handler.sendEmptyMessage(2000);
    }
}
