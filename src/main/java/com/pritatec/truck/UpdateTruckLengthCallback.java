/*
 * Writes a chosen truck length into UpdateTruckActivity's length field. Any exception is printed
 * and swallowed, so a failed selection leaves the field as it was.
 */
package com.pritatec.truck;

import com.pritatec.common.model.CodeNameItem;
import com.pritatec.common.view.TruckLengthSelectListener;

class UpdateTruckLengthCallback implements TruckLengthSelectListener {

	final UpdateTruckActivity activity;

	UpdateTruckLengthCallback(UpdateTruckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(CodeNameItem result) {
		try {
			// A length selection shows its code rather than its name in the text field.
			activity.lengthButton.setText(result.getCode());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
