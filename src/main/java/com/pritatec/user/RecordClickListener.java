/*
 * Click listener that opens CreditsRecordActivity from CreditsActivity with no extras.
 */
package com.pritatec.user;

import android.content.Intent;
import android.view.View;

class RecordClickListener implements View.OnClickListener {
	final CreditsActivity activity;
	
	RecordClickListener(CreditsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context, CreditsRecordActivity.class);
		activity.startActivity(intent);
	}
}
