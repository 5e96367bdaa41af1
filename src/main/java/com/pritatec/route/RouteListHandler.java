/*
 * Dismisses the loading indicator on every reply; on success it appends the routes, saves the
 * whole list to the local route store, refreshes the adapter and shows the empty text only when
 * the list is empty.
 */
package com.pritatec.route;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pritatec.common.helper.LocalRouteStore;
import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.util.ToastUtil;
import com.pritatec.route.model.TruckerRouteInfo;

import java.util.List;

/**
 * Replies for RouteListActivity: 1 the routes (also kept locally), -101 failed.
 */
class RouteListHandler extends Handler {

	final RouteListActivity activity;

	RouteListHandler(RouteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			LoadingUtil.dismiss();
			if (msg.what == 1) {
				// Appends rather than replaces; the activity fetches only once, in onCreate, so
				// the list starts empty.
				activity.routes.addAll((List<TruckerRouteInfo>) msg.obj);
				new LocalRouteStore().setData(activity.routes);
				activity.adapter.notifyDataSetChanged();
				activity.emptyText.setVisibility(activity.routes.size() == 0 ? View.VISIBLE : View.GONE);
			} else if (msg.what == -101) {
				ToastUtil.show(activity.context, msg.obj.toString());
			}
		} catch (Exception e) {
			// Exceptions are only printed, so a reply of the wrong type leaves the list as it was.
			e.printStackTrace();
		}
		super.handleMessage(msg);
	}
}
