/*
 * Turns the add into two requests. After the add succeeds, it fetches the full route list with
 * itself as handler, so the second reply also arrives here. That list is stored locally before the
 * screen finishes with RESULT_OK. The loading indicator stays up across both requests and is
 * dismissed only at the end or on failure.
 */
package com.pritatec.route;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.pritatec.common.helper.LocalRouteStore;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.route.model.TruckerRouteInfo;
import com.pritatec.route.request.RouteApi;

import java.util.List;

/**
 * Replies for RouteAddActivity: 2 the route was added (the routes are then fetched again), 1 the
 * fetched routes (kept locally, then the screen closes), -101 failed.
 */
class RouteAddHandler extends Handler {

	final RouteAddActivity activity;

	RouteAddHandler(RouteAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 2:
				// The loading indicator is left up because a second request follows.
				ToastUtil.show(activity.context, msg.obj.toString());
				// Passing this makes the fetched list come back here as code 1.
				new RouteApi(activity.context, this).fetchRoutes();
				break;
			case 1:
				// Stored before finishing, so the screen that gets RESULT_OK finds the local store
				// already updated.
				new LocalRouteStore().setData((List<TruckerRouteInfo>) msg.obj);
				LoadingUtil.dismiss();
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
				break;
			case -101:
				LoadingUtil.dismiss();
				ToastUtil.show(activity.context, msg.obj.toString());
				break;
			}
		} catch (Exception e) {
			// Exceptions are only printed, so a reply that cannot be handled leaves the screen
			// open.
			e.printStackTrace();
		}
		super.handleMessage(msg);
	}
}
