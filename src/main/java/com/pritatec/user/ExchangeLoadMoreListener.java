/*
 * Load-more callback that requests CreditsExchangeActivity's current page of 20 exchange records;
 * it leaves the page unchanged, and CreditsExchangeHandler advances it once rows arrive.
 */
package com.pritatec.user;

import com.pritatec.common.view.LoadMoreCallback;
import com.pritatec.user.api.UserRequest;

class ExchangeLoadMoreListener implements LoadMoreCallback {
	final CreditsExchangeActivity activity;
	
	ExchangeLoadMoreListener(CreditsExchangeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
			new UserRequest(activity.context, activity.handler).findMyExchangeIntegralList(activity.page, 20);
	}
}
