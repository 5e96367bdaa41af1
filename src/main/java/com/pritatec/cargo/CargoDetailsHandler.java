/*
 * Delivers CargoRequest's reply to CargoDetailsActivity: a loaded CargoInfo is stored and shown,
 * and a failure shows its message and closes the screen.
 */
package com.pritatec.cargo;

import android.os.Handler;
import android.os.Message;

import com.pritatec.cargo.model.CargoInfo;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;

class CargoDetailsHandler extends Handler {
    final CargoDetailsActivity activity;

    CargoDetailsHandler(CargoDetailsActivity owner) {
        super();
        activity = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 2:// 获取详细信息成功
            try {
                // Stored on the activity because the call and deposit buttons read it later.
                activity.cargo = (CargoInfo) msg.obj;
                activity.showCargo(activity.cargo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Outside the try, so the loading indicator closes even when showCargo fails.
            LoadingUtil.dismiss();
            break;
        case -101://获取失败
            try {
                LoadingUtil.dismiss();
                ToastUtil.show(activity.getApplicationContext(), msg.obj.toString());
                // The screen is closed on failure, since it has no cargo to show.
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
        super.handleMessage(msg);
    }
}
