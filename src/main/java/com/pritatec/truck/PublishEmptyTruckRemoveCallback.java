package com.pritatec.truck;

import com.pritatec.common.adapter.OnDeleteListener;

class PublishEmptyTruckRemoveCallback implements OnDeleteListener {

	final PublishEmptyTruckActivity activity;

	PublishEmptyTruckRemoveCallback(PublishEmptyTruckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDelete(int position) {
		// Removes from selectedCities, not trucks; then redraws and rechecks the button state.
		activity.selectedCities.remove(position);
		activity.adapter.notifyDataSetChanged();
		activity.updateButtonState();
	}

}
