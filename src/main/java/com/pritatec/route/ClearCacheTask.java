/*
 * Runnable that ClearCacheListener posts after the local cargo wipe; it hides the loading
 * indicator and shows a completion toast using the activity's context.
 */
package com.pritatec.route;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;

/**
 * 清空货源完成提示任务
 */
class ClearCacheTask implements Runnable {

	final ClearCacheListener listener;
	ClearCacheTask(ClearCacheListener listener){

		this.listener = listener;
	}
	@Override
	public void run() {
		LoadingUtil.dismiss();
		ToastUtil.show(listener.activity.context,"清空完成");
	}
}
