/*
 * Receives the check-in reply that BaseActivity.checkWallet starts when no date has been stored
 * yet.
 */
package com.pritatec.base;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.model.PointsReward;
import com.pritatec.common.util.PrefUtil;
import com.pritatec.common.util.TimeUtil;

class WalletTimeHandler extends Handler {
    final BaseActivity activity;

    WalletTimeHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Other what values are ignored. A null reward leaves the date blank, so the next
            // check sends again. A received reward only stores today's date; an unreceived one
            // shows the points dialog, then stores it.
            case 17: {
                PointsReward pr = (PointsReward) msg.obj;
                if (pr == null) return;
                if (pr.isReceived()) {
                    PrefUtil.putString(
                            activity.context, "get_wallet_time",
                            TimeUtil.getCurrentDate());
                } else {
                    activity.showPointsDialog(pr);
                    PrefUtil.putString(
                            activity.context, "get_wallet_time",
                            TimeUtil.getCurrentDate());
                }
            }
        }
    }
};
