package com.pritatec.user;

import java.util.TimerTask;

/**
 * Closes the ExchangeDetailActivity held by the given handler when the handler runs it.
 */
class FinishActivityTask extends TimerTask {
	final ExchangeDetailHandler handler;

	FinishActivityTask(ExchangeDetailHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.finish();
	}
}
