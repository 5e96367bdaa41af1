/*
 * Handles replies for the truck edit screen. Codes -101 and 5 both dismiss the loading indicator
 * and toast the message text. Code 5 also finishes the screen 1000 ms later through
 * FinishUpdateTruckTask.
 */
package com.pritatec.truck;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;

class UpdateTruckHandler extends Handler {

	final UpdateTruckActivity activity;

	UpdateTruckHandler(UpdateTruckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			// msg.obj is cast before the switch, so a non-string payload fails for every code and
			// is only printed.
			String tips = (String) msg.obj;
			switch (msg.what) {
			case -101:
				LoadingUtil.dismiss();
				ToastUtil.show(activity.context, tips);
				break;
			case 5:
				LoadingUtil.dismiss();
				ToastUtil.show(activity.context, tips);
				postDelayed(new FinishUpdateTruckTask(this), 1000);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.handleMessage(msg);
	}

}
