/*
 * Click listener for CreditsActivity that starts ExchangeDetailActivity with the int extra "flag"
 * set to 2; the sibling listeners differ only in passing 0, 1 or 3.
 */
package com.pritatec.user;

import android.content.Intent;
import android.view.View;

class ExchangeDetailFlag2Listener implements View.OnClickListener {
	final CreditsActivity activity;
	
	ExchangeDetailFlag2Listener(CreditsActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity.context, ExchangeDetailActivity.class);
		intent.putExtra("flag", 2);
		activity.startActivity(intent);
	}
}
