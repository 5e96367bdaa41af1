/*
 * Sends the exchange request for the detail screen's exchangeId once the user confirms the dialog,
 * with the reply going to that screen's handler; cancelling does nothing.
 */
package com.pritatec.user;

import com.pritatec.common.view.ConfirmCallback2;
import com.pritatec.user.api.UserRequest;

/**
 * 点击兑换
 * 
 *
 */
class ExchangeConfirmCallback implements ConfirmCallback2 {

	final ExchangeClickListener exchangeListener;
	
	ExchangeConfirmCallback(ExchangeClickListener exchangeListener) {
		this.exchangeListener = exchangeListener;
	}

	@Override
	public void onConfirm() {
		new UserRequest(exchangeListener.activity.context, exchangeListener.activity.handler).exchangeIntegral(exchangeListener.activity.exchangeId);
	}

	@Override
	public void onCancel() {
	}

}
