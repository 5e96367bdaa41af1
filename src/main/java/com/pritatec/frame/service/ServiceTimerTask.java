/*
 * run executes on the Timer's own thread, so it only posts message 0 to the service's handler.
 */
package com.pritatec.frame.service;

import java.util.TimerTask;

/**
 * A round of PritatecService's timer (every 30 minutes): the location is asked for on the main
 * thread.
 */
class ServiceTimerTask extends TimerTask {

	final PritatecService service;

	ServiceTimerTask(PritatecService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.handler.sendEmptyMessage(0);
	}
}
