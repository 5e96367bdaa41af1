/*
 * Last step of cache clearing: dismisses the loading indicator and shows a "cleared successfully"
 * toast, reaching SettingActivity's context through the callback.
 */
package com.pritatec.common;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;

class CacheClearDoneRunnable implements Runnable {

    final CacheClearCallback callback;

    CacheClearDoneRunnable(CacheClearCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LoadingUtil.dismiss();
        ToastUtil.show(callback.activity.context, "清空成功");
    }
}
