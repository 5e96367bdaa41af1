package com.pritatec.order;

import android.view.View;
import android.widget.AdapterView;

import com.pritatec.common.view.ActionDialog;
import com.pritatec.order.model.OrderInfo;

class OrderListItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final OrderListActivity activity;

	/**
	 * 构造为{@link OrderListItemLongClickListener}赋值
	 *
	 */
	OrderListItemLongClickListener(OrderListActivity activity) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see android.widget.AdapterView.OnItemLongClickListener#onItemLongClick(android.widget.AdapterView,
	 *      android.view.View, int, long)
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// 选中的订单
		OrderInfo order = activity.orders.get(position - 1);
		// Returning true consumes the long press whether or not an order was found.
		if (order != null) {
			final String orderId = "" + order.getOrderId();

			ActionDialog dialog = new ActionDialog(activity.context);
			// The raw position is passed on, and OrderDeleteHandler subtracts 1 itself.
			dialog.setActionListener(new OrderDeleteConfirmListener(this, orderId, position));
			dialog.show();
		}
		return true;
	}

}
