/*
 * Confirm callback for route deletion: it shows a loading indicator and sends the delete request
 * through a new RouteApi bound to the activity's handler, which later receives the result as a
 * message.
 */
package com.pritatec.route;

import com.pritatec.common.util.LoadingUtil;
import com.pritatec.common.view.ConfirmCallback2;
import com.pritatec.route.request.RouteApi;
import com.pritatec.route.model.TruckerRouteInfo;

/**
 * 删除确定事件
 */
class DeleteConfirmListener  implements ConfirmCallback2 {
	final DeleteClickListener parent;
	private final TruckerRouteInfo route;
	DeleteConfirmListener(DeleteClickListener parent, TruckerRouteInfo route){
		this.parent = parent;
		this.route = route;
	}
	@Override
	public void onConfirm() {
		LoadingUtil.show(parent.adapter.activity.context, "正在删除中...");
		// A route without an id sends no request, though the loading indicator above has still
		// been shown.
		if (route.getId() != null) {
			new RouteApi(parent.adapter.activity.context, parent.adapter.activity.handler).deleteRoute(route.getId() + "");
		}
	}

	@Override
	public void onCancel() {

	}
}
