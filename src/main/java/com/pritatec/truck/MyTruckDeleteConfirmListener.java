/*
 * Delete confirmation for the truck detail screen. Confirming shows a loading indicator and sends
 * a delete request for the activity's truckId, with the reply going to the activity's handler.
 * Cancelling does nothing.
 */
package com.pritatec.truck;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.view.ConfirmCallback2;
import com.pritatec.truck.net.TruckRequest;

class MyTruckDeleteConfirmListener implements ConfirmCallback2 {

	final MyTruckDetailActivity activity;

	MyTruckDeleteConfirmListener(MyTruckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		LoadingUtil.show(activity.context, "正在删除中...");
		TruckRequest request = new TruckRequest(activity.context,
				activity.handler);
		request.deleteTruck(activity.truckId);
	}

	@Override
	public void onCancel() {
	}

}
