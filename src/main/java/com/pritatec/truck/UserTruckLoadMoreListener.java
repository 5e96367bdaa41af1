/*
 * Requests the page at the activity's current pageIndex, 20 trucks per page, with every status and
 * validation state. This call only reads pageIndex; it advances when a non-empty page reply
 * arrives, so an empty or failed load asks for the same page again.
 */
package com.pritatec.truck;

import com.pritatec.common.view.LoadMoreCallback;
import com.pritatec.truck.model.TruckConstants;
import com.pritatec.truck.model.TruckListParams;
import com.pritatec.truck.net.TruckRequest;

class UserTruckLoadMoreListener implements LoadMoreCallback {

	final UserTruckListActivity activity;

	UserTruckLoadMoreListener(UserTruckListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		TruckRequest request = new TruckRequest(activity.context,
				activity.handler);
		request.requestMyTruckList(TruckListParams.STATUS_ALL,
				TruckConstants.VALIDATION_ALL, activity.pageIndex, 20);
	}

}
