/*
 * Applies each reply to the activity's routes list in place. Unless the reply was a failure, it
 * then saves the list to the local route store. It always redraws through bindRoutes, and the
 * loading indicator is dismissed first on every reply.
 */
package com.pritatec.route;

import android.os.Handler;
import android.os.Message;

import com.pritatec.common.helper.LocalRouteStore;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.route.model.TruckerRouteInfo;

import java.util.List;

/**
 * Replies for RouteSettingActivity (RouteApi codes 1 list, 3 deleted, 4 disabled, 5 enabled,
 * -101 failed). Every change is also kept in the local route store the route tab reads.
 */
class RouteSettingHandler extends Handler {

	final RouteSettingActivity activity;

	RouteSettingHandler(RouteSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			LoadingUtil.dismiss();
			switch (msg.what) {
			case 1:
				activity.routes.clear();
				activity.routes.addAll((List<TruckerRouteInfo>) msg.obj);
				break;
			case 3:
				// remove(int) removes by position, so selectedPosition must still point at the row
				// confirmed for deletion.
				activity.routes.remove(activity.selectedPosition);
				ToastUtil.show(activity.context, msg.obj.toString());
				break;
			case 4:
			case 5:
				for (TruckerRouteInfo route : activity.routes) {
					// Enable and disable apply to every route locally: 5 sets userStatus 1 and 4
					// sets 0, which bindRoutes then reads for the checkbox.
					route.setUserStatus((short) (msg.what == 5 ? 1 : 0));
				}
				ToastUtil.show(activity.context, msg.obj.toString());
				break;
			case -101:
				ToastUtil.show(activity.context, msg.obj.toString());
				break;
			}
			// A failure leaves the stored routes as they were, though the screen is still redrawn.
			if (msg.what != -101) {
				new LocalRouteStore().setData(activity.routes);
			}
			activity.bindRoutes();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.handleMessage(msg);
	}
}
