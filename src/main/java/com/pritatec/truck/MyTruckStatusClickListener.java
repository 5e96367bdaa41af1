/*
 * Requests a status swap for the shown truck: status 3 asks for 4 and status 4 asks for 3. The
 * reply goes to the activity's handler. Any other status sends no request.
 */
package com.pritatec.truck;

import android.view.View;

import com.pritatec.truck.net.TruckRequest;

class MyTruckStatusClickListener implements View.OnClickListener {

	final MyTruckDetailActivity activity;

	MyTruckStatusClickListener(MyTruckDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		int status = activity.truckInfo.getTruckStatus();
		if (status == 3) {
			TruckRequest request = new TruckRequest(activity.context,
					activity.handler);
			request.updateTruckStatus(activity.truckId, 4);
		} else if (status == 4) {
			TruckRequest request = new TruckRequest(activity.context,
					activity.handler);
			request.updateTruckStatus(activity.truckId, 3);
		}
	}

}
