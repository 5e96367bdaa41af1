/*
 * Opens order details for the tapped row, passing its order id as a string with request code 500.
 */
package com.pritatec.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class OrderListItemClickListener implements AdapterView.OnItemClickListener {

	final OrderListActivity activity;

	/**
	 * 构造为{@link OrderListItemClickListener}赋值
	 *
	 */
	OrderListItemClickListener(OrderListActivity activity) {
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView,
	 *      android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// Position 1 maps to orders index 0, and the concatenation makes the id a String for
			// the extra. A bad position is caught and printed.
			String orderId = "" + activity.orders.get(position - 1).getOrderId();
			Intent intent = new Intent(activity.context, OrderDetailsActivity.class);
			intent.putExtra("orderId", orderId);
			activity.startActivityForResult(intent, 500);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
