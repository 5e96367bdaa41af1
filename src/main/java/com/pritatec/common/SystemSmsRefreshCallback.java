/*
 * Pull-to-refresh callback that resets activity.page to 1 and requests the first 20 system
 * messages. SystemSmsHandler clears the old list when that page arrives.
 */
package com.pritatec.common;

import com.pritatec.common.request.CallRecordRequest;
import com.pritatec.common.view.RefreshCallback;

class SystemSmsRefreshCallback implements RefreshCallback {

    final SystemSmsActivity activity;

    SystemSmsRefreshCallback(SystemSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        CallRecordRequest request = new CallRecordRequest(activity.context, activity.handler);
        request.requestSystemSms(activity.page, 20);
    }
}
