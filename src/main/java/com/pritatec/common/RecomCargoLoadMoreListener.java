/*
 * Load-more callback for RecomCargoActivity that requests the page held in activity.page, 20 items
 * at a time, with the results delivered to the activity's handler.
 */
package com.pritatec.common;

import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.view.LoadMoreCallback;

class RecomCargoLoadMoreListener implements LoadMoreCallback {

    final RecomCargoActivity activity;

    RecomCargoLoadMoreListener(RecomCargoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        CallRecordRequest request = new CallRecordRequest(activity.context, activity.handler);
        request.requestRecomCargo(activity.page, 20);
    }
}
