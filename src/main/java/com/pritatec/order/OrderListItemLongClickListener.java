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
		// 选中的订单 (null for the header and footer rows)
		OrderInfo order = (OrderInfo) parent.getItemAtPosition(position);
		// Returning true consumes the long press whether or not an order was found.
		if (order != null) {
			final String orderId = "" + order.getOrderId();

			ActionDialog dialog = new ActionDialog(activity.context);
			// The order itself is passed on, so its row is removed wherever the list holds it then.
			dialog.setActionListener(new OrderDeleteConfirmListener(this, orderId, order));
			dialog.show();
		}
		return true;
	}

}
