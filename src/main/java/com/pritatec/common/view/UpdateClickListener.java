/*
 * Starts UpgradeService with the download URL and a flag as extras. The dialog closes only when
 * the update is not forced, so for a forced update the non-cancelable prompt stays up after the
 * service starts.
 */
package com.pritatec.common.view;

import android.content.Intent;
import android.view.View;

import com.pritatec.frame.service.UpgradeService;

class UpdateClickListener implements View.OnClickListener {
	final UpdateAppDialog dialog;

	UpdateClickListener(UpdateAppDialog dialog) {
		this.dialog = dialog;
	}


	@Override
	public void onClick(View v) {
		
		//start upgrade service
		Intent intent = new Intent(dialog.context,UpgradeService.class);
		intent.putExtra("url", dialog.updateInfo.getAppDownloadUrl());
		intent.putExtra("flag", true);
		dialog.context.startService(intent);
		if(dialog.updateInfo.getIsForceUpdate()!=1){
			dialog.dismiss();
		}
	}

}
