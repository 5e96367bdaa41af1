/*
 * Resets paging to 1 and reloads 20 histories for the current status, so HistoryListHandler
 * replaces the list instead of appending to it.
 */
package com.pritatec.common;

import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.view.RefreshCallback;

class HistoryRefreshListener implements RefreshCallback {

	final HistoryListActivity activity;

	HistoryRefreshListener(HistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.page = 1;
		new CallRecordRequest(activity.context, activity.handler).loadHistories(activity.status,
				activity.page, 20);
	}

}
