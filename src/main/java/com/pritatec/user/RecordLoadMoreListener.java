/*
 * Load-more callback that requests CreditsRecordActivity's current page of 20 records;
 * CreditsRecordHandler advances the page only after a non-empty reply.
 */
package com.pritatec.user;

import com.pritatec.common.view.LoadMoreCallback;
import com.pritatec.user.api.UserRequest;

class RecordLoadMoreListener implements LoadMoreCallback {
	final CreditsRecordActivity activity;
	
	RecordLoadMoreListener(CreditsRecordActivity activity){
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
			new UserRequest(activity.context, activity.handler).findMyIntegralList(activity.page, 20);
	}
}
