/*
 * Receives the messages sent back by the CallRecordRequest that LocationReceiver starts for each
 * location upload.
 */
package com.pritatec.common.util;

import android.os.Handler;
import android.os.Message;

import com.pritatec.frame.app.AppSession;
import com.pritatec.frame.util.LogUtil;

class LocationHandler extends Handler
{
	final LocationHelper owner;

	LocationHandler(LocationHelper owner)
	{
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		// Code 22 logs the uploaded address from AppSession.currentAddress. Code 100 restarts the
		// location client if it has stopped. Other codes go only to the base Handler.
		case 22: // success
			LogUtil.log("devlog", "上传地理位置成功 : " + AppSession.currentAddress);
			break;
		case 100:
			this.owner.ensureStarted();
			LogUtil.log("devlog", "");
		}
		super.handleMessage(msg);
	}
}
