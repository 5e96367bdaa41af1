/*
 * Puts a chosen province name into AddTruckActivity's province field, using the truck-type
 * listener type. Exceptions are printed and dropped, leaving the field unchanged.
 */
package com.pritatec.truck;

import com.pritatec.common.model.CodeNameItem;
import com.pritatec.common.view.TruckTypeSelectListener;

class AddTruckProvinceCallback implements TruckTypeSelectListener {

	final AddTruckActivity activity;

	AddTruckProvinceCallback(AddTruckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(CodeNameItem result) {
		try {
			// Only the name is shown; the selected item's code is not stored here.
			activity.provinceButton.setText(result.getName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
