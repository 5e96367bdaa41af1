/*
 * Closes the update dialog when its cancel button, shown only for non-forced updates, is tapped.
 */
package com.pritatec.common.view;

import android.view.View;

class UpdateCancelListener implements View.OnClickListener {
	final UpdateAppDialog dialog;

	UpdateCancelListener(UpdateAppDialog dialog) {
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		dialog.updateInfo.getIsForceUpdate();
		dialog.dismiss();
	}
}
