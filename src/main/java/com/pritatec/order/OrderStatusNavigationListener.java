/*
 * Maps the action-bar status filter to the order list's status string and reloads the list.
 */
package com.pritatec.order;

import com.actionbarsherlock.app.ActionBar;
import com.pritatec.R;

class OrderStatusNavigationListener implements ActionBar.OnNavigationListener {

	final OrderListActivity activity;
	String[] statuses;

	OrderStatusNavigationListener(OrderListActivity activity) {
		this.activity = activity;
		statuses = activity.getResources()
				.getStringArray(R.array.order_status);
	}

	@Override
	public boolean onNavigationItemSelected(int position, long id) {
		// Positions don't follow status values in order: 0 gives "-1", 1 gives "2", 2 gives "3", 3
		// gives "1" and 4 gives "9". Other positions keep the current status.
		switch (position) {
		case 0:
			activity.status = "-1";
			break;
		case 1:
			activity.status = "2";
			break;
		case 2:
			activity.status = "3";
			break;
		case 3:
			activity.status = "1";
			break;
		case 4:
			activity.status = "9";
			break;
		}
		activity.reload();
		return true;
	}
}
