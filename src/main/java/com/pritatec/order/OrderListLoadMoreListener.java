/*
 * Requests the next 20 orders for the current status filter. The offset is page * 20, so with page
 * 2 the request starts at item 40.
 */
package com.pritatec.order;

import com.pritatec.common.view.LoadMoreCallback;
import com.pritatec.order.api.OrderRequest;

class OrderListLoadMoreListener implements LoadMoreCallback {

	final OrderListActivity activity;

	/**
	 * 构造为{@link OrderListLoadMoreListener}赋值
	 *
	 */
	OrderListLoadMoreListener(OrderListActivity activity) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.pritatec.common.view.LoadMoreCallback#onLoadMore()
	 */
	@Override
	public void onLoadMore() {
		// 接口：我的订单列表
		new OrderRequest(activity.context, activity.handler).fetchMyOrders(20,
				activity.status, activity.page * 20);
	}

}
