/*
 * Applies a truck chosen elsewhere to the publish screen. It sets the same three fields as a list
 * reload: selectedTruck, the plate text on btnCode, and the id as a string in selectedTruckId.
 */
package com.pritatec.truck;

import com.pritatec.truck.model.TruckInfo;
import com.pritatec.truck.listener.TruckSelectListener;

class PublishEmptyTruckSelectCallback implements TruckSelectListener {

	final PublishEmptyTruckActivity activity;

	PublishEmptyTruckSelectCallback(PublishEmptyTruckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(TruckInfo truck) {
		activity.selectedTruck = truck;
		activity.btnCode.setText(activity.selectedTruck
				.getTruckPlateNumber());
		activity.selectedTruckId = activity.selectedTruck
				.getTruckId() + "";
	}

}
