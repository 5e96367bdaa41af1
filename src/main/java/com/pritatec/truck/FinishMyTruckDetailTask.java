/*
 * Timer task posted 600 ms after a message 4 that sets result 888 and closes the detail screen.
 */
package com.pritatec.truck;

import java.util.TimerTask;

class FinishMyTruckDetailTask extends TimerTask {

	final MyTruckDetailHandler owner;

	FinishMyTruckDetailTask(MyTruckDetailHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.setResult(888);
		owner.activity.finish();
	}

}
