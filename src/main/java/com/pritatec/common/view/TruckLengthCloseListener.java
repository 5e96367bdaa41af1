/*
 * Dismisses the TruckLengthDialog when its close image is tapped, with no selection callback.
 */
package com.pritatec.common.view;

import android.view.View;

class TruckLengthCloseListener implements View.OnClickListener {
	final TruckLengthDialog dialog;
	TruckLengthCloseListener(TruckLengthDialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
