package com.pritatec.truck;

import com.pritatec.common.view.RefreshCallback;
import com.pritatec.truck.model.TruckConstants;
import com.pritatec.truck.model.TruckListParams;
import com.pritatec.truck.net.TruckRequest;

class UserTruckLoadMoreListener implements RefreshCallback {

	final UserTruckListActivity activity;

	UserTruckLoadMoreListener(UserTruckListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 0;
		TruckRequest request = new TruckRequest(activity.context,
				activity.handler);
		// Asks for page activity.page of all trucks, 20 per page; the list handler advances page
		// when results arrive.
		request.requestMyTruckList(TruckListParams.TYPE_ALL,
				TruckConstants.STATUS_ALL, activity.pageIndex, 20);
	}

}
