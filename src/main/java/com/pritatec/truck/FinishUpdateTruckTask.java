/*
 * Timer task posted one second after a message 5 that sets result 888 and finishes the edit
 * screen.
 */
package com.pritatec.truck;

import java.util.TimerTask;

class FinishUpdateTruckTask extends TimerTask {

	final UpdateTruckHandler owner;

	FinishUpdateTruckTask(UpdateTruckHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.setResult(888);
		owner.activity.finish();
	}

}
