/*
 * Reloads trade records from the first page on pull-to-refresh.
 */
package com.pritatec.order;

import com.pritatec.common.view.RefreshCallback;
import com.pritatec.user.api.AlipayRequest;

class DealListRefreshListener implements RefreshCallback {

	final DealListActivity activity;

	/**
	 * 构造为{@link DealListRefreshListener}赋值
	 *
	 */
	DealListRefreshListener(DealListActivity activity) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.pritatec.common.view.RefreshCallback#onRefresh()
	 */
	@Override
	public void onRefresh() {
		// Resetting page to 1 before the request makes the handler treat the result as a first
		// page, so it clears the list and resets the load-more flags.
		activity.page = 1;
		new AlipayRequest(activity.context, activity.handler).getPayWaterList(
				activity.page, 20, activity.orderStatus, activity.status,
				activity.orderChannel);
	}

}
