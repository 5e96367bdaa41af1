/*
 * Turns replies for AddTruckActivity into feedback: both outcomes close the loading indicator and
 * toast the String carried in msg.obj, and only success then posts FinishAddTruckTask back to this
 * handler.
 */
package com.pritatec.truck;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;

class AddTruckHandler extends Handler {
	final AddTruckActivity activity;

	AddTruckHandler(AddTruckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			String message = (String) msg.obj;
			switch (msg.what) {
			// Any what value other than -101 or 3 changes nothing here apart from the call to
			// super.
			case -101:// 失败

				LoadingUtil.dismiss();
				ToastUtil.showShort(activity.context, message);
				break;

			case 3:// 成功
				LoadingUtil.dismiss();
				ToastUtil.showShort(activity.context, message);
				// Runs FinishAddTruckTask on this handler after 1000 ms, after the success toast has
				// shown.
				postDelayed(new FinishAddTruckTask(this), 1000);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.handleMessage(msg);
	}
}
