/*
 * Pull-to-refresh callback of RecomCargoActivity: it resets the activity's page and asks the
 * server for the first page again.
 */
package com.pritatec.common;

import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.view.RefreshCallback;

/**
 * Pull-to-refresh of the recommended cargo: reloads from page 1.
 */
class RecomCargoRefreshCallback implements RefreshCallback {

	final RecomCargoActivity activity;

	RecomCargoRefreshCallback(RecomCargoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Page 1 makes RecomCargoHandler replace the rows when the reply arrives.
		activity.page = 1;
		// A new request object serves each refresh, with 20 offers a page; its reply reaches
		// activity.handler as what 24 or, on failure, -101.
		new CallRecordRequest(activity.context, activity.handler).getRecommendCargo(activity.page, 20);
	}
}
