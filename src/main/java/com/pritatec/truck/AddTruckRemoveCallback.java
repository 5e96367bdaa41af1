/*
 * Deletes the row at the given adapter position from AddTruckActivity's items, redraws the list,
 * then lets the activity recompute its button state.
 */
package com.pritatec.truck;

import com.pritatec.common.adapter.OnDeleteListener;

class AddTruckRemoveCallback implements OnDeleteListener {

	final AddTruckActivity activity;

	AddTruckRemoveCallback(AddTruckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDelete(int position) {
		activity.items.remove(position);
		activity.adapter.notifyDataSetChanged();
		activity.updateButtonState();
	}

}
