/*
 * Acts on msg.what alone; any other code is ignored, and the base Handler's handleMessage runs
 * after every message.
 */
package com.pritatec.frame.service;

import android.os.Handler;
import android.os.Message;

import com.pritatec.frame.util.LogUtil;

/**
 * PritatecService's work on the main thread: what 0 (a round of the timer) asks for the location
 * again; what 22 is the reply of its upload.
 */
class ServiceHandler extends Handler {

	final PritatecService service;

	ServiceHandler(PritatecService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			service.startLocating();
			break;
		case 22:
			// Logs the fix that ServiceLocationListener stored on the service before sending the
			// upload.
			LogUtil.log("devlog", "后台上传地理位置成功 : " + service.lastLatitude + "," + service.lastLongitude);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
