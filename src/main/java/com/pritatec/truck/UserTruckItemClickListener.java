/*
 * Opens the detail screen for the tapped truck, for a result with request code 888.
 */
package com.pritatec.truck;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class UserTruckItemClickListener implements AdapterView.OnItemClickListener {

	final UserTruckListActivity activity;

	UserTruckItemClickListener(UserTruckListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			Intent intent = new Intent(activity.context,
					MyTruckDetailActivity.class);
			// The list position is one ahead of the trucks index, so row 1 opens trucks.get(0).
			// Position 0 would give index -1, whose exception is caught and printed. The same id
			// is sent under both truckId and id.
			intent.putExtra("truckId", activity.trucks.get(position - 1)
					.getTruckId());
			intent.putExtra("id", activity.trucks.get(position - 1)
					.getTruckId());
			activity.startActivityForResult(intent, 888);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
