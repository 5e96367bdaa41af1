/*
 * Dialog callback for a user who has not submitted identity verification: confirming opens
 * UserAuthActivity over the exchange detail screen, and cancelling does nothing.
 */
package com.pritatec.user;

import android.content.Intent;

import com.pritatec.common.view.ConfirmCallback2;

/**
 * 点击认证
 * 
 *
 */
class ExchangeAuthCallback implements ConfirmCallback2 {

	final ExchangeClickListener exchangeListener;
	
	ExchangeAuthCallback(ExchangeClickListener exchangeListener) {
		this.exchangeListener = exchangeListener;
	}

	@Override
	public void onConfirm() {
		exchangeListener.activity.startActivity(new Intent(exchangeListener.activity.context, UserAuthActivity.class));
	}

	@Override
	public void onCancel() {
	}

}
