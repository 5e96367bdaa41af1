/*
 * Holds its TruckTypeDialog; a click on whatever view this is set on just dismisses that dialog.
 */
package com.pritatec.common.view;

import android.view.View;

/**
 * Closes without calling the listener, so no selection is reported.
 */
class TruckTypeCloseListener implements View.OnClickListener {
	final TruckTypeDialog dialog;

	TruckTypeCloseListener(TruckTypeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
