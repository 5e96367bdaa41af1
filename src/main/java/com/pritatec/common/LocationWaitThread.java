/*
 * Background thread that polls LocationHelper once a second until a location exists or 30 polls
 * have passed. It then sends message 0 to SearchNearbyActivity's handler.
 */
package com.pritatec.common;

import com.pritatec.common.util.LocationHelper;
import com.pritatec.frame.util.AppInitializer;

class LocationWaitThread extends Thread {

    final SearchNearbyActivity activity;

    LocationWaitThread(SearchNearbyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        int waitCount = 0;
        // wait up to 30 seconds for a location fix
        while (LocationHelper.getInstance().getLocation() == null) {
            if (waitCount >= 30) {
                break;
            }
            AppInitializer.sleepMillis(1000);
            waitCount++;
        }
        // Message 0 is sent after a timeout too, so the receiver may still find no location.
        activity.handler.sendEmptyMessage(0);
    }
}
