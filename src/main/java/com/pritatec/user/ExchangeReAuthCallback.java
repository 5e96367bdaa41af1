/*
 * Dialog callback that ExchangeClickListener creates for ID validation status 3: confirming opens
 * UserReAuthActivity over the exchange detail screen, and cancelling does nothing.
 */
package com.pritatec.user;

import android.content.Intent;

import com.pritatec.common.view.ConfirmCallback2;

class ExchangeReAuthCallback implements ConfirmCallback2 {

	final ExchangeClickListener exchangeListener;
	
	ExchangeReAuthCallback(ExchangeClickListener exchangeListener) {
		this.exchangeListener = exchangeListener;
	}

	@Override
	public void onConfirm() {
		exchangeListener.activity.startActivity(new Intent(exchangeListener.activity.context, UserReAuthActivity.class));
	}

	@Override
	public void onCancel() {
	}

}
