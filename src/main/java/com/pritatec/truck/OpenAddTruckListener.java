/*
 * Click listener that opens AddTruckActivity with request code 888, so its result comes back to
 * the list's onActivityResult.
 */
package com.pritatec.truck;

import android.content.Intent;
import android.view.View;

class OpenAddTruckListener implements View.OnClickListener {
	final UserTruckListActivity listActivity;

	OpenAddTruckListener(UserTruckListActivity activity) {
		this.listActivity = activity;
	}

	@Override
	public void onClick(View v) {
		listActivity.startActivityForResult(new Intent(listActivity.context,AddTruckActivity.class), 888);
	}
}
