/*
 * Removes the city at the given position from UpdateTruckActivity's cities, refreshes cityAdapter,
 * then has the activity re-evaluate its button state.
 */
package com.pritatec.truck;

import com.pritatec.common.adapter.OnDeleteListener;

class UpdateTruckRemoveCallback implements OnDeleteListener {

	final UpdateTruckActivity activity;

	UpdateTruckRemoveCallback(UpdateTruckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDelete(int position) {
		activity.cities.remove(position);
		activity.cityAdapter.notifyDataSetChanged();
		activity.updateButtonState();
	}

}
