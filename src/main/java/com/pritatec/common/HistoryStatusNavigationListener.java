/*
 * Action-bar dropdown listener that turns the selected entry into HistoryListActivity.status and
 * then calls reload.
 */
package com.pritatec.common;

import com.actionbarsherlock.app.ActionBar;
import com.pritatec.R;

class HistoryStatusNavigationListener implements ActionBar.OnNavigationListener {

	final HistoryListActivity activity;

	String[] statusNames;

	HistoryStatusNavigationListener(HistoryListActivity activity) {
		this.activity = activity;
		statusNames = activity.getResources().getStringArray(R.array.order_status);
	}
	
	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		// Maps dropdown position to the status value that the history requests carry, for example
		// position 4 sets 7. A position past 6 keeps the previous status but still reloads.
		switch (itemPosition) {
		case 0:
			activity.status = -1;
			break;
		case 1:
			activity.status = 0;
			break;
		case 2:
			activity.status = 1;
			break;
		case 3:
			activity.status = 2;
			break;
		case 4:
			activity.status = 7;
			break;
		case 5:
			activity.status = 8;
			break;
		case 6:
			activity.status = 9;
			break;
			
		default:
			break;
		}
		activity.reload();
		return true;
	}

}
