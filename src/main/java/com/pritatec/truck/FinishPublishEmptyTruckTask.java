/*
 * Timer task posted one second after a message 11 that sets result 888 and closes the publish
 * screen.
 */
package com.pritatec.truck;

import java.util.TimerTask;

class FinishPublishEmptyTruckTask extends TimerTask {

	final PublishEmptyTruckHandler owner;

	FinishPublishEmptyTruckTask(PublishEmptyTruckHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.setResult(888);
		owner.activity.finish();
	}

}
