/*
 * Opens CargoDetailsActivity for the tapped row of RecomCargoActivity's list, taking the offer
 * from the activity's cargoList.
 */
package com.pritatec.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pritatec.cargo.CargoDetailsActivity;

/**
 * Opens the details of the tapped recommended cargo.
 */
class RecomCargoItemClickListener implements AdapterView.OnItemClickListener {

	final RecomCargoActivity activity;

	RecomCargoItemClickListener(RecomCargoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position 0 is the list header; the cargo screen takes its id as a string under "CargoId".
		Intent intent = new Intent(activity.context, CargoDetailsActivity.class);
		// Tapping position 3 reads cargoList index 2; appending "" turns the numeric id into text.
		intent.putExtra("CargoId", activity.cargoList.get(position - 1).getCargoId() + "");
		activity.startActivity(intent);
	}
}
