/*
 * Requests the next page of 20 histories for the current status filter and page.
 * HistoryListHandler advances page when the result arrives.
 */
package com.pritatec.common;

import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.view.LoadMoreCallback;

class HistoryLoadMoreListener implements LoadMoreCallback {

	final HistoryListActivity activity;

	HistoryLoadMoreListener(HistoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		new CallRecordRequest(activity.context, activity.handler).loadHistories(activity.status,
				activity.page, 20);
	}

}
