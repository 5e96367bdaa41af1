/*
 * Restarts the favorites list at page 1 and requests 20 items. When page 1 comes back,
 * FavoriteListHandler clears the old rows instead of appending.
 */
package com.pritatec.common;

import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.view.RefreshCallback;

class FavoriteRefreshListener implements RefreshCallback {

	final FavoriteListActivity activity;

	FavoriteRefreshListener(FavoriteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.page = 1;
		new CallRecordRequest(activity.context, activity.handler).loadFavorites(activity.page, 20);
	}

}
