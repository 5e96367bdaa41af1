/*
 * Starts AddTruckActivity for a result with request code 888, exactly like
 * UserTruckAddButtonListener, for a second clickable view.
 */
package com.pritatec.truck;

import android.content.Intent;
import android.view.View;

class UserTruckAddListener implements View.OnClickListener {

	final UserTruckListActivity activity;

	UserTruckAddListener(UserTruckListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context,
				AddTruckActivity.class);
		activity.startActivityForResult(intent,
				888);
	}

}
