/*
 * Reacts to the reply for a feedback submission. Message 16 toasts success and closes
 * FeedbackActivity, while -101 toasts the string in msg.obj.
 */
package com.pritatec.common;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;

class FeedbackHandler extends Handler {

	final FeedbackActivity activity;

	FeedbackHandler(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case -101:
			try {
				String error = (String) msg.obj;
				ToastUtil.show(activity.context, error);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 16:
			try {
				ToastUtil.show(activity.context, "提交成功");
				activity.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		// Runs after every message, including unrecognised ones, so any reply closes the loading
		// indicator.
		LoadingUtil.dismiss();
		super.handleMessage(msg);
	}

}
