/*
 * Load-more callback that requests 20 system messages for activity.page. SystemSmsHandler advances
 * that page after each non-empty result.
 */
package com.pritatec.common;

import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.view.LoadMoreCallback;

class SystemSmsLoadMoreCallback implements LoadMoreCallback {

    final SystemSmsActivity activity;

    SystemSmsLoadMoreCallback(SystemSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        CallRecordRequest request = new CallRecordRequest(activity.context, activity.handler);
        request.requestSystemSms(activity.page, 20);
    }
}
