/*
 * Writes a chosen truck length into AddTruckActivity's length field. Any exception is printed and
 * swallowed, so a failed selection leaves the field as it was.
 */
package com.pritatec.truck;

import com.pritatec.common.model.CodeNameItem;
import com.pritatec.common.view.TruckLengthSelectListener;

class AddTruckLengthCallback implements TruckLengthSelectListener {

	final AddTruckActivity activity;

	AddTruckLengthCallback(AddTruckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(CodeNameItem result) {
		try {
			// A length selection shows its code, not its name, in the text field.
			activity.lengthButton.setText(result.getCode());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
