/*
 * When the list asks for more, requests the next page of trade records using the activity's
 * current page counter and filters, with a page size of 20. Results go to the activity's handler.
 */
package com.pritatec.order;

import com.pritatec.common.view.LoadMoreCallback;
import com.pritatec.user.api.AlipayRequest;

class DealListLoadMoreListener implements LoadMoreCallback {

	final DealListActivity activity;

	/**
	 * 构造为{@link DealListLoadMoreListener}赋值
	 *
	 */
	DealListLoadMoreListener(DealListActivity activity) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.pritatec.common.view.LoadMoreCallback#onLoadMore()
	 */
	@Override
	public void onLoadMore() {
		new AlipayRequest(activity.context, activity.handler).getPayWaterList(
				activity.page, 20, activity.orderStatus, activity.status,
				activity.orderChannel);
	}

}
