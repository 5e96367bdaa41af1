/*
 * Opens the detail screen that matches a tapped trade record's order type and passes its serial
 * number. Types 1, 3 and 4 open the recharge, transfer and withdrawal screens under the extra key
 * "serialNo". Type 2 opens the deposit screen under "serialNumber". All start with request code
 * 100, and other types do nothing.
 */
package com.pritatec.order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pritatec.user.RechargeDetailActivity;
import com.pritatec.user.TransferAccountDetailActivity;
import com.pritatec.user.WithdrawDetailActivity;

class DealListItemClickListener implements AdapterView.OnItemClickListener {

	final DealListActivity activity;

	/**
	 * 构造为{@link DealListItemClickListener}赋值
	 *
	 */
	DealListItemClickListener(DealListActivity activity) {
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
			Intent intent;
			// List positions run one ahead of orders, so position 1 is orders index 0. A position
			// outside the list throws and is caught below.
			switch (activity.orders.get(position - 1).getOrderType()) {
			case 1:
				intent = new Intent(activity.context,
						RechargeDetailActivity.class);
				intent.putExtra("serialNo", activity.orders.get(position - 1)
						.getOrderSerialNumber());
				activity.startActivityForResult(intent, 100);
				break;
			case 2:
				intent = new Intent(activity.context,
						DepositSuccessActivity.class);
				intent.putExtra("serialNumber", activity.orders
						.get(position - 1).getOrderSerialNumber());
				activity.startActivityForResult(intent, 100);
				break;
			case 3:
				intent = new Intent(activity.context,
						TransferAccountDetailActivity.class);
				intent.putExtra("serialNo", activity.orders.get(position - 1)
						.getOrderSerialNumber());
				activity.startActivityForResult(intent, 100);
				break;
			case 4:
				intent = new Intent(activity.context,
						WithdrawDetailActivity.class);
				intent.putExtra("serialNo", activity.orders.get(position - 1)
						.getOrderSerialNumber());
				activity.startActivityForResult(intent, 100);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
