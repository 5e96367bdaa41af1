/*
 * Handler holding a GuideActivity reference that passes every message to the base Handler without
 * acting on it.
 */
package com.pritatec;

import android.os.Handler;
import android.os.Message;

class GuideHandler extends Handler {
    final GuideActivity activity;

    GuideHandler(GuideActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
