/*
 * Confirm-dialog callback from SettingActivity that clears caches. On confirm it shows a loading
 * indicator, deletes the cache and temp directories, and posts CacheClearDoneRunnable with a fixed
 * 2000 ms delay to finish up. Cancel does nothing.
 */
package com.pritatec.common;

import com.pritatec.common.util.FileUtil;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.view.ConfirmCallback2;
import com.pritatec.frame.config.CachePaths;

import java.io.File;

class CacheClearCallback implements ConfirmCallback2 {

    final SettingActivity activity;

    CacheClearCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        LoadingUtil.show(activity.context, "清空缓存中...");
        FileUtil.deleteFile(new File(CachePaths.cacheDir));
        FileUtil.deleteFile(new File(CachePaths.tempDir));
        activity.handler.postDelayed(new CacheClearDoneRunnable(this), 2000L);
    }

    @Override
    public void onCancel() {
    }
}
