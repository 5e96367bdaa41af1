/*
 * Reloads orders from offset 0 on pull-to-refresh.
 */
package com.pritatec.order;

import com.pritatec.common.view.RefreshCallback;
import com.pritatec.order.api.OrderRequest;

class OrderListRefreshListener implements RefreshCallback {

	final OrderListActivity activity;

	/**
	 * 构造为{@link OrderListRefreshListener}赋值
	 *
	 */
	OrderListRefreshListener(OrderListActivity activity) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see com.pritatec.common.view.RefreshCallback#onRefresh()
	 */
	@Override
	public void onRefresh() {
		// Page 0 makes the handler clear the list and reset the load-more flags when results
		// arrive.
		activity.page = 0;
		// 接口：我的订单列表
		new OrderRequest(activity.context, activity.handler).fetchMyOrders(20,
				activity.status, activity.page * 20);
	}

}
