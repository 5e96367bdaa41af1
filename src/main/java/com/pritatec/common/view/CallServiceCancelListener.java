/*
 * Closes the CallServiceDialog when its not-call button is tapped, without notifying anyone.
 */
package com.pritatec.common.view;

import android.view.View;

class CallServiceCancelListener implements View.OnClickListener {
	final CallServiceDialog dialog;
	CallServiceCancelListener(CallServiceDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
