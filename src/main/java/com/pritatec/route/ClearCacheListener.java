/*
 * Confirm callback that wipes the locally stored cargo through the activity's CargoDao, shows a
 * loading indicator, and schedules ClearCacheTask to close it.
 */
package com.pritatec.route;

import com.pritatec.cargo.dao.CargoDao;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.view.ConfirmCallback2;

/**
 * 清空货源列表回调
 */
class ClearCacheListener implements ConfirmCallback2 {

	final RouteSettingActivity activity;
	ClearCacheListener(RouteSettingActivity activity){

		this.activity = activity;
	}
	@Override
	public void onConfirm() {
		try{
			// The DAO is created on first use and kept on the activity for later calls.
			if(activity.cargoDao==null)
				activity.cargoDao = new CargoDao();
			LoadingUtil.show(activity.context, "正在清空本地货源...");
			activity.cargoDao.deleteAll();
			// deleteAll has already returned here, so the two-second delay only sets how long the
			// indicator stays visible.
			activity.handler.postDelayed(new ClearCacheTask(this), 2000);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onCancel() {
		//取消
	}
}
