package com.pritatec.cargo.screening;

import android.view.View;

/**
 * Closes the given popup on any click, so its callback's onDismiss runs as well.
 */
class DismissClickListener implements View.OnClickListener {
	final ScreeningPopupWindow popup;

	 DismissClickListener(ScreeningPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
