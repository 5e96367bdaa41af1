/*
 * Refresh callback that resets CreditsExchangeActivity's page to 1 before requesting 20 records,
 * so CreditsExchangeHandler treats the reply as a fresh first page and clears the old rows.
 */
package com.pritatec.user;

import com.pritatec.common.view.RefreshCallback;
import com.pritatec.user.api.UserRequest;

class ExchangeRefreshListener implements RefreshCallback {
	final CreditsExchangeActivity activity;
	
	ExchangeRefreshListener(CreditsExchangeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.page=1;
		new UserRequest(activity.context, activity.handler).findMyExchangeIntegralList(activity.page, 20);
	}
}
