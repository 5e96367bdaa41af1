/*
 * Applies a truck picked in the dialog. The row position indexes trucks directly, with no header
 * offset. The chosen plate fills the truck field before the dialog closes.
 */
package com.pritatec.order;

import android.view.View;
import android.widget.AdapterView;

class SendDepositItemClickListener implements AdapterView.OnItemClickListener {

	final SendDepositActivity sendDepositActivity;

	/**
	 * 构造为{@link SendDepositItemClickListener}赋值
	 *
	 */
	SendDepositItemClickListener(SendDepositActivity sendDepositActivity) {
		this.sendDepositActivity = sendDepositActivity;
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
		// The truck is kept as a TruckInfo so the next step can pass it to the confirmation
		// screen.
		sendDepositActivity.selectedTruck = sendDepositActivity.trucks.get(position);
		sendDepositActivity.truckNumberInput.setText(sendDepositActivity.selectedTruck.getTruckPlateNumber());
		sendDepositActivity.truckDialog.dismiss();
	}
}
