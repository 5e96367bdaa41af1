/*
 * Applies replies for the truck detail screen, chosen by msg.what. 2 stores and binds the loaded
 * TruckInfo. 3 and -101 toast the message text, and 4 toasts it and closes the screen 600 ms
 * later. 10 flips the local status between 3 and 4 and updates the status label. Each branch
 * dismisses the loading indicator, and exceptions are printed, not rethrown.
 */
package com.pritatec.truck;

import android.os.Handler;
import android.os.Message;

import com.pritatec.R;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.truck.model.TruckInfo;

class MyTruckDetailHandler extends Handler {

	final MyTruckDetailActivity activity;

	MyTruckDetailHandler(MyTruckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 2:
				activity.truckInfo = (TruckInfo) msg.obj;
				activity.bindTruck(activity.truckInfo);
				LoadingUtil.dismiss();
				break;
			case 3:
				ToastUtil.show(activity.context, msg.obj.toString());
				LoadingUtil.dismiss();
				break;
			case 4:
				LoadingUtil.dismiss();
				ToastUtil.show(activity.context, msg.obj.toString());
				postDelayed(new FinishMyTruckDetailTask(this), 600);
				break;
			case 10:
				LoadingUtil.dismiss();
				// status is the value before the change, so a truck at 3 is now stored as 4, and
				// the reverse.
				int status = activity.truckInfo.getTruckStatus();
				if (status == 3) {
					activity.truckInfo.setTruckStatus(4);

					activity.statusText
							.setText(activity
									.getResources()
									.getString(R.string.truck_busying));
				} else if (status == 4) {
					activity.truckInfo.setTruckStatus(3);

					activity.statusText
							.setText(activity
									.getResources()
									.getString(R.string.truck_freeing));
				}
				// Result 888 is set without finishing, so the caller gets it whenever the user
				// leaves this screen.
				activity.setResult(888);
				break;
			case -101:
				LoadingUtil.dismiss();
				ToastUtil.show(activity.context, msg.obj.toString());
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.handleMessage(msg);
	}

}
