/*
 * Reads the number from the owning dialog's text view and strips hyphens, so "12-34" becomes
 * "1234". It hands the number to AppInitializer.dialPhone, then closes the dialog.
 */
package com.pritatec.common.view;

import android.view.View;

import com.pritatec.frame.util.AppInitializer;

/**
 * Opens the dialer with the customer service number the dialog shows, then closes the dialog.
 */
class CallPhoneClickListener implements View.OnClickListener {
	final CallServiceDialog dialog;

	CallPhoneClickListener(CallServiceDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AppInitializer.dialPhone(dialog.context, dialog.servicePhoneShowView.getText().toString().replace("-", ""));
		dialog.dismiss();
	}
}
