package com.pritatec.truck;

import com.pritatec.common.view.RefreshCallback;
import com.pritatec.truck.model.TruckConstants;
import com.pritatec.truck.model.TruckListParams;
import com.pritatec.truck.net.TruckRequest;

class UserTruckRefreshListener implements RefreshCallback {

	final UserTruckListActivity activity;

	UserTruckRefreshListener(UserTruckListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageIndex = 0;
		TruckRequest request = new TruckRequest(activity.context,
				activity.handler);
		// Asks for the first page of all trucks again, 20 per page; the list handler replaces the
		// rows with it and advances pageIndex.
		request.requestMyTruckList(TruckListParams.STATUS_ALL,
				TruckConstants.VALIDATION_ALL, activity.pageIndex, 20);
	}

}
