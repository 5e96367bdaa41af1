/*
 * Handler tied to an AreaActivity whose handleMessage passes each message to the base Handler and
 * then takes no further action.
 */
package com.pritatec.common;

import android.os.Handler;
import android.os.Message;

class AreaHandler extends Handler {

	final AreaActivity activity;

	AreaHandler(AreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		default:
			break;
		}
	}

}
