/*
 * A click listener bound to one CreditsActivity, whose context builds the intent and which starts
 * the new screen itself.
 */
package com.pritatec.user;

import android.content.Intent;
import android.view.View;

/**
 * Opens CreditsExchangeActivity from the credits screen. No extras are passed.
 */
class ExchangeRecordClickListener implements View.OnClickListener {
	/**
	 * The screen that starts the exchange screen.
	 */
	final CreditsActivity activity;
	
	ExchangeRecordClickListener(CreditsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context, CreditsExchangeActivity.class);
		activity.startActivity(intent);
	}
}
