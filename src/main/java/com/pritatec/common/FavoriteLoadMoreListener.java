/*
 * Requests the next page of 20 favorites using the activity's current page. FavoriteListHandler
 * receives the result and advances page.
 */
package com.pritatec.common;

import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.view.LoadMoreCallback;

class FavoriteLoadMoreListener implements LoadMoreCallback {

	final FavoriteListActivity activity;

	FavoriteLoadMoreListener(FavoriteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		new CallRecordRequest(activity.context, activity.handler).loadFavorites(activity.page, 20);
	}

}
