/*
 * Applies a chosen truck type to AddTruckActivity by filling its type field and the truckTypeCode
 * that activity keeps. Both steps sit in one try, so if the name update throws, the code is left
 * unchanged too.
 */
package com.pritatec.truck;

import com.pritatec.common.model.CodeNameItem;
import com.pritatec.common.view.TruckTypeSelectListener;

class AddTruckTypeCallback implements TruckTypeSelectListener {

	final AddTruckActivity activity;

	AddTruckTypeCallback(AddTruckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(CodeNameItem result) {
		try {
			activity.truckTypeButton.setText(result.getName());
			// The shown name and truckTypeCode are set together so the submitted code matches the
			// visible type.
			activity.truckTypeCode = result.getCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
