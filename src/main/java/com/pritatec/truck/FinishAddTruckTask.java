/*
 * Timer task that sets result code 888 on AddTruckHandler's activity and finishes it.
 */
package com.pritatec.truck;

import java.util.TimerTask;

class FinishAddTruckTask extends TimerTask {

	final AddTruckHandler owner;

	FinishAddTruckTask(AddTruckHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.setResult(888);
		owner.activity.finish();
	}

}
