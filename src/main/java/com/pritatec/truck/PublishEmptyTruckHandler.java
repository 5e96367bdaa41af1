/*
 * Handles replies on the publish-empty-truck screen, chosen by msg.what. Message 1 carries the
 * user's truck list and sets the plate button's text from it. Message 11 toasts its text and
 * closes the screen after 1000 ms. Message -101 only toasts. A wrong msg.obj type throws inside
 * the try and is printed.
 */
package com.pritatec.truck;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.truck.model.TruckInfo;

import java.util.List;

class PublishEmptyTruckHandler extends Handler {

	final PublishEmptyTruckActivity activity;

	PublishEmptyTruckHandler(PublishEmptyTruckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {

			switch (msg.what) {
			case 1:
				// 更新车牌
				List<TruckInfo> trucks = (List<TruckInfo>) msg.obj;
				// Replaces the list, so a reload shows each truck once; the first truck received
				// becomes the default selection.
				activity.trucks.clear();
				activity.trucks.addAll(trucks);
				if (trucks.size() > 0) {
					activity.selectedTruck = trucks.get(0);
					activity.btnCode.setText(activity.selectedTruck
							.getTruckPlateNumber());
					// selectedTruckId keeps the id as a string, so id 42 becomes "42".
					activity.selectedTruckId = activity.selectedTruck
							.getTruckId() + "";
				} else {
					// With no trucks, selectedTruck is cleared but selectedTruckId keeps whatever
					// value it had before.
					activity.btnCode.setText("您还没有添加车辆,点击添加");
					activity.selectedTruck = null;
				}
				LoadingUtil.dismiss();
				break;
			case 11:
				LoadingUtil.dismiss();
				ToastUtil.show(activity.context, (String) msg.obj);
				postDelayed(new FinishPublishEmptyTruckTask(this), 1000);
				break;
			case -101:
				LoadingUtil.dismiss();
				ToastUtil.show(activity.context, (String) msg.obj);
				break;
			default:
				break;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		super.handleMessage(msg);
	}

}
