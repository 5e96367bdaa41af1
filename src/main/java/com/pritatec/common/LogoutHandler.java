/*
 * Closes the logout's loading dialog and calls SettingActivity.endSession on any message, whatever
 * its what value.
 */
package com.pritatec.common;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.util.LoadingUtil;

/**
 * The server's answer to the logout (31 done, -101 failed): either way the session ends here and
 * the app exits, as the user asked.
 */
class LogoutHandler extends Handler {

	final SettingActivity activity;

	LogoutHandler(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		LoadingUtil.dismiss();
		activity.endSession();
	}
}
