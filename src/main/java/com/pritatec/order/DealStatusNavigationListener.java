/*
 * Maps the action-bar status filter to the deal list's numeric status and reloads the list.
 */
package com.pritatec.order;

import com.actionbarsherlock.app.ActionBar;
import com.pritatec.R;

class DealStatusNavigationListener implements ActionBar.OnNavigationListener {

	final DealListActivity activity;
	String[] statuses;

	DealStatusNavigationListener(DealListActivity activity) {
		this.activity = activity;
		statuses = activity.getResources()
				.getStringArray(R.array.order_status);
	}

	@Override
	public boolean onNavigationItemSelected(int position, long id) {
		// Position 0 selects -1, and positions 1 to 4 map to the same number. Any other position
		// keeps the previous status but still reloads.
		switch (position) {
		case 0:
			activity.status = -1;
			break;
		case 1:
			activity.status = 1;
			break;
		case 2:
			activity.status = 2;
			break;
		case 3:
			activity.status = 3;
			break;
		case 4:
			activity.status = 4;
			break;
		}
		activity.reload();
		return true;
	}
}
