package com.pritatec.truck;

import com.pritatec.common.model.CodeNameItem;
import com.pritatec.common.view.TruckTypeSelectListener;

class AddTruckPlaceCallback implements TruckTypeSelectListener {

	final AddTruckActivity activity;

	AddTruckPlaceCallback(AddTruckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(CodeNameItem result) {
		try {
			activity.placeText.setText(result.getName());
			// The shown name and placeCode are set together so the submitted code matches the
			// visible place.
			activity.placeCode = result.getCode();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
