/*
 * Handler for SearchNearbyActivity, bound to the looper of the thread that creates it. Message 0,
 * sent by LocationWaitThread, calls onLocationReady, and every other code is ignored.
 */
package com.pritatec.common;

import android.os.Handler;
import android.os.Message;

class SearchNearbyHandler extends Handler {

    final SearchNearbyActivity activity;

    SearchNearbyHandler(SearchNearbyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                activity.onLocationReady();
            }
            break;
            default:
                break;
        }
    }
}
